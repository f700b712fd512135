/*
 * Drives the sleep plug-in end to end through the Server stub: each test feeds typed lines to a
 * fresh Server over the JUnit temporary folder and checks what it printed, and for settings also
 * the config.yml left there. Because every run call builds a new Server on the same folder, a
 * later run in one test sees what an earlier one saved, which is how persistence is checked.
 * Console lines are dispatched as commands, "Alex: /..." lines come from that player, and bed,
 * leave, morning and time drive the world.
 */
package at.minecraft.plugin.sleep;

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
 * Each command and bed event of the sleep plug-in, typed into the stand-in server that loads it from its plugin.yml.
 */
class SleepPluginTest {

	@TempDir
	Path dir;

	/**
	 * Joins the lines with newlines so the Server reads them one at a time; with no lines it only
	 * enables the plug-ins, and the printed text is decoded as UTF-8 so the § colour codes
	 * survive.
	 */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(dir.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(StandardCharsets.UTF_8);
	}

	String config() throws Exception {
		return Files.readString(dir.resolve("plugins/Sleep/config.yml"));
	}

	@Test
	void firstStartWritesDefaultsAndLaterStartLoadsSaved() throws Exception {
		run();
		// The first start writes these defaults; the next run rewrites SleepMode, and the third
		// reports normal, so the setting came back from the file.
		assertEquals("Server:\n  PluginEnabled: true\n  SleepMode: instant\n  SleepTime: 0\n", config());
		run("sleep normal");
		assertTrue(run("sleep status").contains("§aYou are goind to sleep §6normal\n"));
	}

	@Test
	void helpListsCommands() throws Exception {
		assertTrue(run("sleep").contains("§6/sleep set [time] §f... sets the time after sleeping\n"));
	}

	@Test
	void statusShowsSettingsOrDisabled() throws Exception {
		String out = run("sleep status", "sleep disable", "sleep status");
		assertTrue(out.contains("§aThe Plugin is §6enabled\n§aYou are goind to sleep §6instant\n§aThe time after sleeping will be: §60\n"));
		assertTrue(out.endsWith("§cYou have §6disabled the Plugin\n§cThe Plugin is §6disabled\n"));
	}

	@Test
	void enableAndDisableAreSaved() throws Exception {
		assertEquals("§cYou have §6disabled the Plugin\n", run("sleep disable"));
		assertTrue(config().contains("PluginEnabled: false"));
		assertEquals("§aYou have §6enabled the Plugin\n", run("sleep enable"));
		assertTrue(config().contains("PluginEnabled: true"));
	}

	@Test
	void modeIsSaved() throws Exception {
		assertEquals("§aYou have set SleepMode to §6normal\n", run("sleep normal"));
		assertTrue(config().contains("SleepMode: normal"));
		assertEquals("§aYou have set SleepMode to §6instant\n", run("sleep instant"));
		assertTrue(config().contains("SleepMode: instant"));
	}

	@Test
	void timeIsSavedAndOnlyATickOfTheDayAccepted() throws Exception {
		assertEquals("§aYou have set the time after sleep to: §66000\n", run("sleep set 6000"));
		// 24000 and -1 lie just past either end of a day's ticks and "soon" is no number; each
		// gets the same refusal and the saved 6000 stays.
		assertEquals("§cIncorrect input behind set\n".repeat(3), run("sleep set 24000", "sleep set -1", "sleep set soon"));
		assertTrue(config().contains("SleepTime: 6000"));
		assertTrue(run("sleep status").contains("§aThe time after sleeping will be: §66000\n"));
	}

	@Test
	void refusals() throws Exception {
		// A player is no operator in the stub, so Alex is refused; nap is no known subcommand, and
		// set with two values has one word too many.
		assertEquals("[Alex] §cNo permission to use this command\n§cWrong input after sleep\n§cWrong command input\n",
				run("Alex: /sleep status", "sleep nap", "sleep set 1 2"));
	}

	@Test
	void instantSleepCancelsTheBedAndSetsTheTime() throws Exception {
		// In instant mode the bed event is cancelled, so "Alex is in bed" never prints, and the
		// time is already 6000 without any morning line.
		assertTrue(run("sleep set 6000", "bed Alex", "time").endsWith("\n[Alex] §aGood morning Alex!\n6000\n"));
	}

	@Test
	void normalSleepSetsTheTimeAfterSleepingThrough() throws Exception {
		// In normal mode Alex stays in bed and the time still reads 0; morning sets it to 0, gives
		// Alex 100 sleep ticks and sends the leave event, after which it reads 6000.
		assertTrue(run("sleep normal", "sleep set 6000", "bed Alex", "time", "morning", "time")
				.endsWith("\nAlex is in bed\n0\n[Alex] §aGood morning Alex!\n6000\n"));
	}

	@Test
	void disabledPluginLeavesBedsAndTimeAlone() throws Exception {
		// While disabled, commands are still answered, but the bed is not cancelled and a plain
		// leave, with no sleep ticks, leaves the time at 0.
		assertTrue(run("sleep disable", "sleep set 6000", "bed Alex", "sleep normal", "leave Alex", "time")
				.endsWith("\nAlex is in bed\n§aYou have set SleepMode to §6normal\n0\n"));
	}
}
