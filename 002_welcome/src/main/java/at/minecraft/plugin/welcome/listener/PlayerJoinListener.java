package at.minecraft.plugin.welcome.listener;

import at.minecraft.plugin.welcome.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sets the public join message and sends the private greeting to the joining player.
 */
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
				
				String doneText = new StringBuilder(String.valueOf(Main.publicJoinTextColor)).append(newText[0]).append(event.getPlayer().getName()).append(newText[1].replace("Player", event.getPlayer().getName())).toString();
				event.setJoinMessage(doneText);
				if (!Main.privateJoinText.equals(" ")) {
					event.getPlayer().sendMessage(new StringBuilder(String.valueOf(Main.privateJoinTextColor)).append(Main.privateJoinText).toString());
				}
			}
			catch(Exception e) {
				String[] newText = text.split("Player");
		
				Main.main.getLogger().info(newText.length + ", " + newText[0] + ", ");
				
				String doneText = new StringBuilder(String.valueOf(Main.publicJoinTextColor)).append(newText[0]).append(event.getPlayer().getName()).toString();
				event.setJoinMessage(doneText);
				if (!Main.privateJoinText.equals(" ")) {
					event.getPlayer().sendMessage(new StringBuilder(String.valueOf(Main.privateJoinTextColor)).append(Main.privateJoinText).toString());
				}
			}
		}
		else {
			// " " means disabled, leaving the server's normal join message.
			if (!text.equals(" ")) {
				event.setJoinMessage(new StringBuilder(String.valueOf(Main.publicJoinTextColor)).append(text).toString());
			}
			if (!Main.privateJoinText.equals(" ")) {
				event.getPlayer().sendMessage(new StringBuilder(String.valueOf(Main.privateJoinTextColor)).append(Main.privateJoinText).toString());
			}
		}

	}
}
