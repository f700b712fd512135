package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command that the server hands to its executor.
 */
public abstract class Command {
}
