package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API: a plug-in's main class, with its config.yml and its commands.
 */
public abstract class JavaPlugin {

	private Server server;
	private String name;
	private File configFile;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	// called by the server before onEnable
	public final void init(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.name = name;
		this.configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
	}

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				if (configFile.exists()) {
					config.load(configFile);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/**
	 * Throws UncheckedIOException when writing fails, where Bukkit's JavaPlugin logs the error and
	 * returns.
	 */
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String label) {
		return commands.get(label);
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}
}
