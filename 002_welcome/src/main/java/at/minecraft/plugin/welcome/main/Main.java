/*
 * Starts the plugin. It writes default join texts and colors into the config when they are missing
 * and loads them into public static fields shared with the listener and the command handler. It
 * then registers both.
 */
package at.minecraft.plugin.welcome.main;

import at.minecraft.plugin.welcome.commands.WelcomeMessageCommands;
import at.minecraft.plugin.welcome.listener.PlayerJoinListener;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main main;
	
	public static String publicJoinTextColor;
	public static String publicJoinText;
	
	public static String privateJoinTextColor;
	public static String privateJoinText;
	
	
	
	@Override
	public void onEnable()
	{
		// This is set first because the listener and the command handler reach the config and the
		// logger through this static.
		main = this;
		
		FileConfiguration configSave = getConfig();
		
		// Only the presence of Server.PublicJoinColor decides whether all four defaults are
		// written, and these match the command's 'default' values.
		if (configSave.getString("Server.PublicJoinColor") == null) {
			configSave.set("Server.PublicJoinColor", "§a");
			configSave.set("Server.PublicJoinText", "Player joined the Server!");
			configSave.set("Server.PrivateJoinColor", "§b");
			configSave.set("Server.PrivateJoinText", "Welcome to the Server!");

			saveConfig();
		}
		FileConfiguration configLoad = getConfig();
		
		publicJoinTextColor = configLoad.getString("Server.PublicJoinColor");
		publicJoinText = configLoad.getString("Server.PublicJoinText");
		privateJoinTextColor = configLoad.getString("Server.PrivateJoinColor");
		privateJoinText = configLoad.getString("Server.PrivateJoinText");
		
		getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
		
		getCommand("welcome").setExecutor(new WelcomeMessageCommands());
		
		super.onEnable();
	}
	
	

}
