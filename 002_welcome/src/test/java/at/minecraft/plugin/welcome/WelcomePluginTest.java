/*
 * Drives the welcome plug-in through the Server stub the same way: each run starts a new Server on
 * the temporary folder, so later runs see the config.yml earlier ones wrote. A join line prints
 * first what the player is sent, tagged "[Alex]", then the public join message the event ends
 * with. Setting a text to / switches that message off, and status then reports it as disabled.
 */
package at.minecraft.plugin.welcome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each command and join message of the welcome plug-in, typed into the stand-in server that loads it from its plugin.yml.
 */
class WelcomePluginTest {

	/**
	 * The exact config.yml a first start writes, keys in this order; §a and §b are the colour
	 * codes put before the public and the private text.
	 */
	static final String DEFAULTS = "Server:\n  PublicJoinColor: §a\n  PublicJoinText: Player joined the Server!\n"
			+ "  PrivateJoinColor: §b\n  PrivateJoinText: Welcome to the Server!\n";

	@TempDir
	Path dir;

	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(dir.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(StandardCharsets.UTF_8);
	}

	String config() throws Exception {
		return Files.readString(dir.resolve("plugins/Welcome/config.yml"));
	}

	@Test
	void firstStartWritesDefaultsAndLaterStartLoadsSaved() throws Exception {
		run();
		assertEquals(DEFAULTS, config());
		run("welcome PrivateJoinText Hi");
		// The private text typed as Hi comes back with a trailing space, while the public text
		// still has Player replaced by the joining name.
		assertEquals("[Alex] §bHi \n§aAlex joined the Server!\n", run("join Alex"));
	}

	@Test
	void joiningPlayerIsAnnouncedAndGreeted() throws Exception {
		assertEquals("[Alex] §bWelcome to the Server!\n§aAlex joined the Server!\n", run("join Alex"));
		// With the public text set to /, the event keeps the Server's own "Alex joined the game"
		// message, printed without colour.
		assertTrue(run("welcome PublicJoinText /", "join Alex").endsWith("\n[Alex] §bWelcome to the Server!\nAlex joined the game\n"));
	}

	@Test
	void usageListsCommands() throws Exception {
		assertTrue(run("welcome").contains("§6/welcome default §f... sets all values to default\n"));
	}

	@Test
	void statusShowsTextsOrThatTheyAreDisabled() throws Exception {
		assertEquals("Public Join Text:\n§aPlayer joined the Server!\nPrivate Join Text:\n§bWelcome to the Server!\n", run("welcome status"));
		assertTrue(run("welcome PublicJoinText /", "welcome PrivateJoinText /", "welcome status").endsWith("\nPublic Join Text:\n"
				+ "§cPlugin join message disabled, standard Minecraft message\nPrivate Join Text:\n§cPlugin private join message disabled\n"));
	}

	@Test
	void setTextIsSavedAndUsedAtOnce() throws Exception {
		// Each word after the key is saved followed by a space, so the text ends in one, and
		// Player in it becomes the name of whoever joins.
		assertEquals("§aYou have changed PublicJoinText to Hello Player have fun \n[Alex] §bWelcome to the Server!\n§aHello Alex have fun \n",
				run("welcome PublicJoinText Hello Player have fun", "join Alex"));
		assertTrue(config().contains("PublicJoinText: 'Hello Player have fun '"));
		assertEquals("§cYou have disabled: §bPublicJoinText§c, normal Minecraft join message will be displayed\n", run("welcome PublicJoinText /"));
		// Disabling stores a single space rather than dropping the key, so the YAML file quotes
		// it.
		assertTrue(config().contains("PublicJoinText: ' '"));
	}

	@Test
	void setColourIsSavedAndUsed() throws Exception {
		assertEquals("§aYou have changed PrivateJoinColor to §e color\n[Alex] §e Welcome to the Server!\n§aAlex joined the Server!\n",
				run("welcome PrivateJoinColor e", "join Alex"));
		// The colour letter e is saved as §e plus a space, and that space shows up before the
		// private text.
		assertTrue(config().contains("PrivateJoinColor: '§e '"));
	}

	@Test
	void defaultRestoresAllValues() throws Exception {
		run("welcome PublicJoinText Hi", "welcome PublicJoinColor c", "welcome PrivateJoinText /", "welcome PrivateJoinColor e");
		assertEquals("§aValues set to default\n[Alex] §bWelcome to the Server!\n§aAlex joined the Server!\n", run("welcome default", "join Alex"));
		assertEquals(DEFAULTS, config());
	}

	@Test
	void refusals() throws Exception {
		String incomplete = "§cCommand Incomplete! /welcome [var] [word] [word] ...\n";
		// In order: a key with no word, status from a non-operator, whose refusal is tagged
		// [Alex], then an unknown key with and without a word, which share one message.
		assertEquals(incomplete + "[Alex] " + incomplete + "§cWrong Input after welcome!\n".repeat(2),
				run("welcome PublicJoinText", "Alex: /welcome status", "welcome hello", "welcome hello there"));
	}
}
