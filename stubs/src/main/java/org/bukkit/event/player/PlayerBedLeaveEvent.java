package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API: a player gets out of a bed.
 */
public class PlayerBedLeaveEvent extends PlayerEvent {

	public PlayerBedLeaveEvent(Player player) {
		super(player);
	}
}
