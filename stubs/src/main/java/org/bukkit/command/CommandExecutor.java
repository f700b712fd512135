package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: runs a command that a sender typed.
 */
public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
