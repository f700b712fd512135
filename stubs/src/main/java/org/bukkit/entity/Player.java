package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API: a player who is no operator; what is sent to him prints as "[NAME] text".
 * The stand-in server sets how long he has slept in a bed.
 */
public class Player implements CommandSender {

	private final String name;
	private final World world;
	private final PrintStream out;
	private int sleepTicks;

	public Player(String name, World world, PrintStream out) {
		this.name = name;
		this.world = world;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public int getSleepTicks() {
		return sleepTicks;
	}

	public void setSleepTicks(int sleepTicks) {
		this.sleepTicks = sleepTicks;
	}

	public boolean isOp() {
		// Always false, unlike Bukkit, where operator status is set per player.
		return false;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
