/*
 * Bukkit's Server is an interface the platform implements; this stub is a class that the tests and
 * its main build themselves, enabling every plugin.yml found on the classpath and then acting on
 * typed lines until input ends or stop.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, the host's part only: it enables each plug-in whose plugin.yml
 * is on the classpath, then reads typed lines (join, bed, leave, morning, time, commands) until "stop".
 */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<Player> inBed = new LinkedHashSet<>();
	private final World world = new World();

	// the console is an operator, and what it is sent prints as it is
	private final CommandSender console = new CommandSender() {
		public boolean isOp() {
			return true;
		}

		public void sendMessage(String message) {
			out.println(message);
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		new Server(new File(args.length > 0 ? args[0] : "."), out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void run(BufferedReader in) throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			enable(url, loader);
		}
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop")) {
			String[] words = line.split(" ");
			if (words[0].equals("join")) {
				PlayerJoinEvent event = new PlayerJoinEvent(player(words[1]), words[1] + " joined the game");
				pluginManager.callEvent(event);
				if (event.getJoinMessage() != null) {
					out.println(event.getJoinMessage());
				}
			} else if (words[0].equals("bed")) {
				PlayerBedEnterEvent event = new PlayerBedEnterEvent(player(words[1]));
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					inBed.add(player(words[1]));
					out.println(words[1] + " is in bed");
				}
			} else if (words[0].equals("leave")) {
				inBed.remove(player(words[1]));
				pluginManager.callEvent(new PlayerBedLeaveEvent(player(words[1])));
			} else if (words[0].equals("morning")) {
				// those in bed sleep through: the night is skipped, then each gets out of bed
				if (!inBed.isEmpty()) {
					world.setTime(0);
				}
				for (Player player : inBed) {
					player.setSleepTicks(100);
					pluginManager.callEvent(new PlayerBedLeaveEvent(player));
					player.setSleepTicks(0);
				}
				inBed.clear();
			} else if (words[0].equals("time")) {
				out.println(world.getTime());
			} else if (words[0].endsWith(":") && words.length > 1 && words[1].startsWith("/")) {
				words[1] = words[1].substring(1);
				dispatch(player(words[0].substring(0, words[0].length() - 1)), Arrays.copyOfRange(words, 1, words.length));
			} else {
				dispatch(console, words);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void enable(URL url, ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = url.openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, PluginCommand> declared = new HashMap<>();
		Map<String, Object> labels = (Map<String, Object>) description.get("commands");
		if (labels != null) {
			for (String label : labels.keySet()) {
				declared.put(label, new PluginCommand());
			}
		}
		commands.putAll(declared);
		plugin.init(this, name, new File(folder, "plugins/" + name), declared);
		plugin.onEnable();
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, world, out));
	}

	private void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			out.println("Unknown command");
		} else {
			// The result of execute is dropped, so a command that returns false prints nothing
			// more, whereas Bukkit then sends the usage text from plugin.yml.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
