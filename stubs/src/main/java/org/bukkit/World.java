package org.bukkit;

/**
 * Stand-in for the Bukkit API: a world and its time of day in ticks.
 */
public class World {

	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		// Any value is kept as given, unlike Bukkit, where getTime gives the time of day, 0 to
		// 23999.
		this.time = time;
	}
}
