/*
 * Rewrites the server-wide join message and sends the private greeting to the joining player. It
 * uses the texts and colors held in Main's static fields and replaces every 'Player' in the public
 * text with the player's name.
 */
package at.minecraft.plugin.welcome.listener;

import at.minecraft.plugin.welcome.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener{

	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent event) {
		
		String text = Main.publicJoinText;
		
		// The name replaces each "Player": the text is split at the first one, and any later
		// one is replaced in the second piece.
		if(text.contains("Player")) {
			try {
				String[] newText = text.split("Player", 2);
				
				Main.main.getLogger().info(newText.length + ", " + newText[0] + ", " + newText[1]);
				
				// For example, 'Player joined the Server!' splits into '' and ' joined the
				// Server!', which gives the color, then the name, then ' joined the Server!'.
				String doneText = Main.publicJoinTextColor + newText[0] + event.getPlayer().getName() + newText[1].replace("Player", event.getPlayer().getName());
				event.setJoinMessage(doneText);
			}
			catch(Exception e) {
				String[] newText = text.split("Player");
		
				Main.main.getLogger().info(newText.length + ", " + newText[0] + ", ");
				
				String doneText = Main.publicJoinTextColor + newText[0] + event.getPlayer().getName();
				event.setJoinMessage(doneText);
			}
		}
		else {
			// A text of a single space leaves the default Minecraft join message untouched.
			if (!text.equals(" ")) {
				event.setJoinMessage(Main.publicJoinTextColor + text);
			}
		}
		if (!Main.privateJoinText.equals(" ")) {
			event.getPlayer().sendMessage(Main.privateJoinTextColor + Main.privateJoinText);
		}

	}
}
