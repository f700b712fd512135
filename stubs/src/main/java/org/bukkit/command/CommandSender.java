package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: the console or a player who types a command.
 */
public interface CommandSender {

	boolean isOp();

	void sendMessage(String message);
}
