package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API: a player gets into a bed, unless a listener cancels it.
 */
public class PlayerBedEnterEvent extends PlayerEvent {

	private boolean cancelled;

	public PlayerBedEnterEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
