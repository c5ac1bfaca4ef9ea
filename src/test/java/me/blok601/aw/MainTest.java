/*
 * Drives the plugin end to end through the stub server: each run swaps in captured standard output
 * and scripted input that always begins with Steve joining as an operator, then returns the output
 * followed by the plugin's list and its enabled flag. One string thus checks both the messages and
 * the final state. The saved config file carries state from one run to the next within a test but
 * is removed before each test.
 */
package me.blok601.aw;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {

	File config = new File("plugins/AdvancedWhitelist/config.yml");

	@Before
	public void clean(){
		// Without this, a config saved by an earlier test would leak its list and flags into the
		// next one.
		config.delete();
	}

	String run(String lines) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output));
		System.setIn(new ByteArrayInputStream(("Steve join op\n" + lines).getBytes()));
		Bukkit.main(null);
		Main plugin = (Main) Bukkit.getServer().plugin;
		return output + "" + plugin.list + plugin.config.getBoolean("enabled");
	}

	@Test
	public void loginGate() throws Exception {
		assertTrue(run("Steve /wl add Alex\nSteve /wl on\nAlex join\nNotch join op\nHerobrine join\nSteve /wl off\nHerobrine join\nSteve /wl clear")
				.matches("(?s).*Alex joined\nNotch joined\nHerobrine was refused: \u00a7cYou.*Herobrine joined.*\\[]false"));
	}

	@Test
	public void listCommands() throws Exception {
		assertTrue(run("Alex join\nAlex /wl on\nSteve /wl add Bob\nSteve /wl add Bob\nSteve /wl add all\nSteve /wl remove Bob\nSteve /wl remove Bob")
				.matches("(?s).*already on.*Bob removed.*isn't on.*\\[Steve, Alex]false"));
	}

	@Test
	public void deaths() throws Exception {
		// "wait 5" advances the stub clock by 100 ticks and runs any task due by then.
		assertFalse(run("Steve /wl add Steve\nSteve die\nwait 5").contains("kicked"));
		assertTrue(run("Steve /wl deaths on\nSteve die\nwait 5").endsWith("Steve was kicked: \u00a7cYou died!\n[]false"));
	}

	@Test
	public void restart() throws Exception {
		run("Steve /wl add Steve\nSteve /wl on");
		assertEquals("Steve joined\n[Steve]true", run(""));
		// The written file holds only the list, so once reloaded the enabled value falls back to
		// the bundled default.
		new PrintStream(config).append("whitelisted: [Alex]").close();
		// These calls reach the instance left from the previous run, so their output never appears
		// in the next run's result.
		Bukkit.getServer().run("Steve /wl reload");
		Bukkit.getServer().run("Steve /wl add Steve");
		assertEquals("Steve joined\n[Alex, Steve]false", run(""));
	}
}
