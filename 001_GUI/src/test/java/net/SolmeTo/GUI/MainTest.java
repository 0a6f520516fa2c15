/*
 * Runs the kit selector plugin in a scripted server and checks what it prints and what it leaves
 * in a temporary plugins folder. Each run() builds a new server, which enables the plugin, plays
 * the given lines (a sender, then a /command, grant or click), and disables it.
 */
package net.SolmeTo.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

/**
 * Starts Main from target/classes in the stand-in server, as a plugin jar is started, with the
 * plugins folder in a temporary folder.
 */
public class MainTest{

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private String run(String... lines) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(out, true, "UTF-8"), plugins.getRoot());
		server.load(new File("target/classes"));
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString("UTF-8");
	}

	private Path config(){
		// The server names the data folder after plugin.yml's name, so this path holds only while
		// that name is KitSelector.
		return plugins.getRoot().toPath().resolve("KitSelector/config.yml");
	}

	@Test
	public void startWritesTheDefaultConfigAndStopPrintsTheBanner() throws Exception{
		String out = run();
		assertTrue(out.indexOf("Enabling...") < out.indexOf("Disabling..."));
		// With no config present, start copies the default verbatim from the built resources.
		assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config()));
	}

	@Test
	public void editedConfigIsKeptAndItsOverlappingNamesPickTheExactKit() throws Exception{
		Files.createDirectories(config().getParent());
		// VIP is a prefix of VIP+, so clicking slot 13 (the former Miner) must pick the exact name
		// and run kit vipplus, not the VIP kit's kit starter.
		String edited = Files.readString(Path.of("target/classes/config.yml"))
				.replace("'&6Kit Selector'", "Shop").replace("'&aStarter'", "VIP").replace("'&aMiner'", "VIP+")
				.replace("kit miner", "kit vipplus");
		Files.writeString(config(), edited);
		String out = run("Steve grant essentials.kits", "Steve /kits", "Steve click 13");
		assertEquals(edited, Files.readString(config()));
		assertTrue(out.contains("Steve opened \"Shop\" (36 slots)\n  11 WOOD_AXE \"VIP\""));
		assertTrue(out.contains("console ran: kit vipplus Steve\n"));
		assertFalse(out.contains("kit starter"));
	}

	@Test
	public void kitsOpensTheSelectorWithSevenKits() throws Exception{
		String lore = " [§7Click to receive this kit]\n";
		assertTrue(run("Steve grant essentials.kits", "Steve /kits").contains("Steve opened \"§6Kit Selector\" (36 slots)\n"
				+ "  11 WOOD_AXE \"§aStarter\"" + lore + "  13 STONE_AXE \"§aMiner\"" + lore
				+ "  15 WOOD_SWORD \"§aFighter\"" + lore + "  19 STONE_SWORD \"§bKnight\"" + lore
				+ "  21 GOLD_SWORD \"§eGold\"" + lore + "  23 IRON_SWORD \"§fIron\"" + lore
				+ "  25 DIAMOND_SWORD \"§bDiamond\"" + lore));
	}

	@Test
	public void kitsIsRefusedWithoutPermissionAndSilentFromTheConsole() throws Exception{
		String out = run("Steve /kits");
		assertTrue(out.contains("[Steve] §cNo permission!\n"));
		assertFalse(out.contains("opened"));
		// The console holds every permission here, so equal output shows that /kits from the
		// console prints nothing at all.
		assertEquals(run(), run("console /kits"));
	}

	@Test
	public void clickOnAKitRunsItsCommandAndEveryClickIsCancelled() throws Exception{
		// Slot 40 is past the 36-slot selector, so it is the player's own inventory; 12 is an
		// empty selector slot; -1 is outside. Only 13 holds a kit.
		String out = run("Steve grant essentials.kits", "Steve /kits", "Steve click 40", "Steve click 12",
				"Steve click -1", "Steve click 13");
		// The selector closes before the kit command runs, and the server prints the cancel line
		// only after the handler returns.
		assertTrue(out.contains("Steve clicked slot 40: cancelled\nSteve clicked slot 12: cancelled\n"
				+ "Steve clicked slot -1: cancelled\nSteve closed \"§6Kit Selector\"\nconsole ran: kit miner Steve\n"
				+ "[Steve] §aYou received your kit!\nSteve clicked slot 13: cancelled\n"));
		assertEquals(out.indexOf("ran:"), out.lastIndexOf("ran:"));
	}
}
