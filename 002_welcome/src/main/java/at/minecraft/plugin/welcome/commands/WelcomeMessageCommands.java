/*
 * Handles the /welcome command for operators. With no arguments it prints help. With one argument
 * it shows the current join texts or restores the defaults. With a setting name plus words it
 * stores a new text or color. Each change writes to the plugin config, saves it and copies the
 * four values back into Main's static fields, which the join listener reads on every join.
 */
package at.minecraft.plugin.welcome.commands;

import at.minecraft.plugin.welcome.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class WelcomeMessageCommands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Every branch requires operator status, so a non-operator gets the final 'Command
		// Incomplete' reply whatever the arguments.
		if (args.length < 1 && sender.isOp()) {
			sender.sendMessage("§9-----------------------------------------");
			sender.sendMessage("A List of all Commands for this Plugin:");
			sender.sendMessage("§6/welcome status §f... shows you the texts and settings");
			sender.sendMessage("§6/welcome default §f... sets all values to default");
			sender.sendMessage("§6/welcome [varT] [input]");
			sender.sendMessage("varT ... PublicJoinText, PrivateJoinText");
			sender.sendMessage("input ... what you want it to say if a player joins");
			sender.sendMessage("§6/welcome [varC] [input]");
			sender.sendMessage("varC ... PublicJoinColor, PrivateJoinColor");
			sender.sendMessage("input ... (§aa ... green§f, §bb ... blue§f, §cc ... red§f, etc. ...)");
			sender.sendMessage("§9-----------------------------------------");
		}
		else if (sender.isOp() && args.length == 1 
				&& !args[0].equals("PublicJoinText") && !args[0].equals("PublicJoinColor")
				&& !args[0].equals("PrivateJoinColor") && !args[0].equals("PrivateJoinText")) {
			// status
			if (args[0].equals("status")) {
				sender.sendMessage("Public Join Text:");
				// A single space is the stored marker for a disabled text, and the listener checks
				// for the same value.
				if (Main.publicJoinText.equals(" ")) {
					sender.sendMessage("§cPlugin join message disabled, standard Minecraft message");
				}
				else {
					sender.sendMessage(Main.publicJoinTextColor + Main.publicJoinText);
				}
				sender.sendMessage("Private Join Text:");
				if (Main.privateJoinText.equals(" ")) {
					sender.sendMessage("§cPlugin private join message disabled");
				}
				else {
					sender.sendMessage(Main.privateJoinTextColor + Main.privateJoinText);
				}
			
			}
			//default
			else if (args[0].equals("default")) {
				FileConfiguration configSave = Main.main.getConfig();
				
				configSave.set("Server.PublicJoinColor", "§a");
				configSave.set("Server.PublicJoinText", "Player joined the Server!");
				configSave.set("Server.PrivateJoinColor", "§b");
				configSave.set("Server.PrivateJoinText", "Welcome to the Server!");

				Main.main.saveConfig();
				
				// Reloading the statics right after saving keeps the in-memory values the listener
				// uses in step with the file.
				FileConfiguration configLoad = Main.main.getConfig();
				Main.publicJoinTextColor = configLoad.getString("Server.PublicJoinColor");
				Main.publicJoinText = configLoad.getString("Server.PublicJoinText");
				Main.privateJoinTextColor = configLoad.getString("Server.PrivateJoinColor");
				Main.privateJoinText = configLoad.getString("Server.PrivateJoinText");
				sender.sendMessage("§aValues set to default");
			}
			else {
				sender.sendMessage("§cWrong Input after welcome!");
			}
			
		}
		else if (args.length > 1 && sender.isOp()) {
			String thingToChange = args[0];
			
			if (thingToChange.equals("PublicJoinColor") || thingToChange.equals("PublicJoinText") 
					|| thingToChange.equals("PrivateJoinColor") || thingToChange.equals("PrivateJoinText")) {
				String data = "";
				// Every word except a setting name is appended with a trailing space, and a lone
				// '/' adds just a space. For example, 'PrivateJoinText Hi there' gives 'Hi there '
				// and 'PublicJoinText /' gives ' ', the disabled marker.
				for (String arg: args) {
					if (!arg.equals("PublicJoinColor") && !arg.equals("PublicJoinText") 
							&& !arg.equals("PrivateJoinColor") && !arg.equals("PrivateJoinText")) {
						if (arg.equals("/")) {
							data += " ";
						}
						else {
							data += arg + " ";
						}
					}
				}
				FileConfiguration configSave = Main.main.getConfig();
				
				if (thingToChange.equals("PublicJoinColor") || thingToChange.equals("PrivateJoinColor")) {
					sender.sendMessage("§aYou have changed " + thingToChange + " to §" + data + "color");
					// The section sign is prefixed to the joined words, so 'PublicJoinColor a'
					// stores '§a ' with the trailing space from the loop.
					configSave.set("Server." + thingToChange, "§" + data);
				}
				else {
					// The disabling reply is sent only when exactly one '/' follows the name, but
					// the value stored below is the joined data either way.
					if (args.length == 2 && args[1].equals("/")) {
						if (thingToChange.equals("PublicJoinText")) {
							sender.sendMessage("§cYou have disabled: §b" + thingToChange + "§c, normal Minecraft join message will be displayed");
						}
						else {
							sender.sendMessage("§cYou have disabled: §b" + thingToChange);
						}
					}
					else {
						sender.sendMessage("§aYou have changed " + thingToChange + " to " + data);
					}
					configSave.set("Server." + thingToChange, data);
				}
				Main.main.saveConfig();
					
				FileConfiguration configLoad = Main.main.getConfig();
				Main.publicJoinTextColor = configLoad.getString("Server.PublicJoinColor");
				Main.publicJoinText = configLoad.getString("Server.PublicJoinText");
				Main.privateJoinTextColor = configLoad.getString("Server.PrivateJoinColor");
				Main.privateJoinText = configLoad.getString("Server.PrivateJoinText");
					
				return true;
			}
			else {
				sender.sendMessage("§cWrong Input after welcome!");
			}
		}
		else {
			// This reply also covers a setting name given without a value, such as '/welcome
			// PublicJoinText'.
			sender.sendMessage("§cCommand Incomplete! /welcome [var] [word] [word] ...");
		}
		// Every path returns true, so Bukkit never prints the command's usage text and the replies
		// above are the only feedback.
		return true;
	}
	
}
