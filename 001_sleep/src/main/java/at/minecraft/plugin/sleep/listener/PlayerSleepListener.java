/*
 * Applies the sleep setting when a player uses a bed: instant mode acts on bed entry and normal
 * mode on leaving after sleeping. Both set that player's world to Main.sleepTime and greet the
 * player.
 */
package at.minecraft.plugin.sleep.listener;

import at.minecraft.plugin.sleep.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;

public class PlayerSleepListener implements Listener {
	
	@EventHandler
	public void onPlayerSleepEvent(PlayerBedEnterEvent event) {
		
		if(Main.pluginEnabled && Main.sleepMode.equals("instant")) {
			// Cancelling the entry keeps the player out of the bed, so the time jumps immediately.
			event.setCancelled(true);
			event.getPlayer().getWorld().setTime(Main.sleepTime);	
			event.getPlayer().sendMessage("§aGood morning " + event.getPlayer().getName() + "!");
		}
		
	}
	
	@EventHandler
	public void onPlayerSleepEvent(PlayerBedLeaveEvent event) {
		
		// Fires on any bed exit; only a player who slept through (100 ticks in bed) sets the time.
		if(Main.pluginEnabled && Main.sleepMode.equals("normal") && event.getPlayer().getSleepTicks() >= 100) {
			event.getPlayer().getWorld().setTime(Main.sleepTime);	
			event.getPlayer().sendMessage("§aGood morning " + event.getPlayer().getName() + "!");
		}
		
	}
}
