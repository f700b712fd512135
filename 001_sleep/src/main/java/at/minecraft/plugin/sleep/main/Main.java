/*
 * Starts the plugin: it writes default settings to the config on first run, loads them into static
 * fields shared with the command and listener, then registers both.
 */
package at.minecraft.plugin.sleep.main;

import at.minecraft.plugin.sleep.commands.SleepCommands;
import at.minecraft.plugin.sleep.listener.PlayerSleepListener;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	//config
	public static Main main;
	public static boolean pluginEnabled;
	public static String sleepMode;
	public static int sleepTime;
	
	@Override
	public void onEnable() {
		/**
		 * Events which starts when server startup
		 */
		
		main=this;
		
		//Config
		FileConfiguration configSave = getConfig();
		
		// A missing Server.PluginEnabled key is treated as a fresh config; the defaults are
		// enabled, instant mode and time 0.
		if(configSave.getString("Server.PluginEnabled") == null) {
			configSave.set("Server.PluginEnabled", true);
			configSave.set("Server.SleepMode", "instant");
			configSave.set("Server.SleepTime", 0);
			saveConfig();
		}
		
		//LOAD CONFIG
		FileConfiguration configLoad = getConfig();
		
		pluginEnabled = configLoad.getBoolean("Server.PluginEnabled"); 
		sleepMode = configLoad.getString("Server.SleepMode");
		sleepTime = configLoad.getInt("Server.SleepTime");
		
		getServer().getPluginManager().registerEvents(new PlayerSleepListener(), this);
		getCommand("sleep").setExecutor(new SleepCommands());
		
		super.onEnable();
	}
	
}
