/*
 * Handles the sleep command for operators, choosing by argument count and first word whether to
 * show help, report status, toggle the plugin or mode, or set the wake-up time. Each change is
 * written into the static fields on Main, which the bed listener reads on its next event, and is
 * then persisted with saveData. Every branch returns true, so the server never prints usage text.
 */
package at.minecraft.plugin.sleep.commands;

import at.minecraft.plugin.sleep.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class SleepCommands implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {		
		//HELP
		if(args.length == 0 && sender.isOp()) {			
			sender.sendMessage("§9-----------------------------------------");
			sender.sendMessage("A List of all Commands for this Plugin:");
			sender.sendMessage("§6/sleep status §f... shows you the settings");
			sender.sendMessage("§6/sleep [enable/disable]");
			sender.sendMessage("§6/sleep [instant/normal]");
			sender.sendMessage("§6/sleep set [time] §f... sets the time after sleeping");
			sender.sendMessage("time ... int (number), 0-23999");
			sender.sendMessage("§9-----------------------------------------");
			return true;
		} 
		
		else if(args.length == 1 && sender.isOp()) {	
			
			if(args[0].equals("status")) {
			
				//GET STATUS
				if(Main.pluginEnabled) {
					sender.sendMessage("§9-----------------------------------------");
					sender.sendMessage("§aThe Plugin is §6enabled");
					sender.sendMessage("§aYou are goind to sleep §6" + Main.sleepMode);
					sender.sendMessage("§aThe time after sleeping will be: §6" + Main.sleepTime);
					sender.sendMessage("§9-----------------------------------------");
					return true;
				} else {
					sender.sendMessage("§cThe Plugin is §6disabled");
					return true;
				}
				
			} else if(args[0].equals("enable") || args[0].equals("disable")){

				//TOGGLE PLUGIN ENABLED
				if(args[0].equals("enable")) {
					Main.pluginEnabled = true;
					sender.sendMessage("§aYou have §6enabled the Plugin");
					// Saving after each change keeps the config in step with the field, so
					// onEnable reloads the same value after a restart.
					saveData();
					return true;
				} else {
					Main.pluginEnabled = false;
					sender.sendMessage("§cYou have §6disabled the Plugin");
					saveData();
					return true;
				}
				
			} else if(args[0].equals("instant") || args[0].equals("normal")) {

				//TOGGLE SLEEPMODE
				if(args[0].equals("instant")) {
					Main.sleepMode = "instant";
					sender.sendMessage("§aYou have set SleepMode to §6instant");
					saveData();
					return true;
				} else {
					Main.sleepMode = "normal";
					sender.sendMessage("§aYou have set SleepMode to §6normal");
					saveData();
					return true;
				}
			
			} else {
				
				sender.sendMessage("§cWrong input after sleep");
				return true;
			
			}
			
		} 
		
		else if(args.length == 2 && sender.isOp()) {
			
			if(args[0].equals("set")) {
				
				//TOGGLE SLEEP-TIME
				try {
					
					int setTime = 0;
					// Non-numeric input such as "abc" throws NumberFormatException, caught below
					// with the same message as an out-of-range number.
					setTime = Integer.parseInt(args[1]);
					
					// Accepts 0 to 23999; for example 24000 or -1 is rejected and the old time is
					// kept.
					if(setTime < 24000 && setTime > -1) {
						Main.sleepTime = setTime;
						sender.sendMessage("§aYou have set the time after sleep to: §6" + Main.sleepTime);
						saveData();
						return true;
					} else {
						sender.sendMessage("§cIncorrect input behind set");
						return true;
					}

				} catch(Exception e) {
					sender.sendMessage("§cIncorrect input behind set");
					return true;
				}
				
			}
			// Two arguments whose first word is not set end here without any message.
			return true;
		}
		
		else if(!sender.isOp()) {
			sender.sendMessage("§cNo permission to use this command");
			return true;
		}
		
		else {
			sender.sendMessage("§cWrong command input");
			return true;
		}
	}

	/**
	 * Copies the three static settings into the config under Server.* keys and writes the file;
	 * Main.main must already be set by onEnable.
	 */
	public void saveData() {
		
		//SAVE DATA INTO CONFIG
		FileConfiguration configSave = Main.main.getConfig();
		
		configSave.set("Server.PluginEnabled", Main.pluginEnabled);
		configSave.set("Server.SleepMode", Main.sleepMode);
		configSave.set("Server.SleepTime", Main.sleepTime);
		
		Main.main.saveConfig();
	}
	
}
