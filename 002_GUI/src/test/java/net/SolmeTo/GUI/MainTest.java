/*
 * Runs the plugin, which serves /kits and /warps, in a scripted server, checking the printed
 * output and the files written to a temporary plugins folder. Each run() starts a fresh server;
 * the last one stays set in Bukkit, so its registered listeners can still be handed events the
 * test builds itself. Tests cover the saved config and changelog, overlapping edited names,
 * console refusal, both selector layouts, click handling, and chests that only look like a
 * selector.
 */
package net.SolmeTo.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

/**
 * Starts Main from target/classes in the stand-in server, as a plugin jar is started, with the
 * plugins folder in a temporary folder.
 */
public class MainTest
{
  @Rule
  public TemporaryFolder plugins = new TemporaryFolder();
  
  private String run(String... lines)
    throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server = new Server(new PrintStream(out, true, "UTF-8"), plugins.getRoot());
    server.load(new File("target/classes"));
    server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
    return out.toString("UTF-8");
  }
  
  private Path saved(String name)
  {
    // The data folder is named after plugin.yml's name, which these paths take to be KitSelector.
    return plugins.getRoot().toPath().resolve("KitSelector").resolve(name);
  }
  
  private static String resource(String name)
    throws Exception
  {
    return Files.readString(Path.of("target/classes", name));
  }
  
  @Test
  public void startWritesConfigAndChangelogAndStopPrintsTheBanner()
    throws Exception
  {
    Files.createDirectories(saved("changelog.yml").getParent());
    // A stale changelog is written first so the check below shows that start overwrites an
    // existing changelog.
    Files.writeString(saved("changelog.yml"), "old");
    String out = run();
    assertTrue(out.indexOf("Enabling...") < out.indexOf("Disabling..."));
    assertEquals(resource("config.yml"), Files.readString(saved("config.yml")));
    assertEquals(resource("changelog.yml"), Files.readString(saved("changelog.yml")));
  }
  
  @Test
  public void editedConfigIsKeptAndEachSelectorRunsOnlyItsOwnExactName()
    throws Exception
  {
    Files.createDirectories(saved("config.yml").getParent());
    // VIP is a prefix of VIP+ and both names appear in both selectors, so slot 13 of each must run
    // its own exact entry: kit vipplus, then warp vipplus.
    String edited = resource("config.yml").replace("'&aStarter'", "VIP").replace("'&aMiner'", "VIP+")
      .replace("'&aSpawn'", "VIP").replace("'&eShop'", "VIP+")
      .replace("kit miner", "kit vipplus").replace("warp shop", "warp vipplus");
    Files.writeString(saved("config.yml"), edited);
    String out = run("Steve /kits", "Steve click 13", "Steve /warps", "Steve click 13");
    assertEquals(edited, Files.readString(saved("config.yml")));
    assertTrue(out.contains("  13 STONE_AXE \"VIP+\""));
    assertTrue(out.contains("\nconsole ran: kit vipplus Steve\n"));
    assertTrue(out.contains("\nconsole ran: warp vipplus Steve\n"));
    // Splitting on ran: yields one more piece than there are commands run, so this counts exactly
    // two, one per click.
    assertEquals(2, out.split("ran:").length - 1);
  }
  
  @Test
  public void kitsOpensTheKitSelectorForAPlayerOnly()
    throws Exception
  {
    String lore = " [§7Click to receive this kit]\n";
    String out = run("console /kits", "Steve /kits");
    // The console gets the refusal without a player prefix, and no grant line precedes Steve's
    // /kits, so no permission is needed to open it.
    assertTrue(out.contains("\nThe console can't open a GUI\nSteve opened \"§6Kit Selector\" (36 slots)\n"
      + "  11 WOOD_AXE \"§aStarter\"" + lore + "  13 STONE_AXE \"§aMiner\"" + lore
      + "  15 WOOD_SWORD \"§aFighter\"" + lore + "  19 STONE_SWORD \"§bKnight\"" + lore
      + "  21 GOLD_SWORD \"§eGold\"" + lore + "  23 IRON_SWORD \"§fIron\"" + lore
      + "  25 DIAMOND_SWORD \"§bDiamond\"" + lore));
  }
  
  @Test
  public void clickOnAKitRunsItsCommandAndEveryClickIsCancelled()
    throws Exception
  {
    // Slots 40 and 12 are the player's own inventory and an empty selector slot; only 11, Starter,
    // runs a command, and only once.
    String out = run("Steve /kits", "Steve click 40", "Steve click 12", "Steve click 11");
    assertTrue(out.contains("Steve clicked slot 40: cancelled\nSteve clicked slot 12: cancelled\n"
      + "Steve closed \"§6Kit Selector\"\nconsole ran: kit starter Steve\n"
      + "[Steve] §aYou received your kit!\nSteve clicked slot 11: cancelled\n"));
    assertEquals(out.indexOf("ran:"), out.lastIndexOf("ran:"));
  }
  
  @Test
  public void aChestOfAPlayersOwnWithASelectorTitleRunsNoCommand()
    throws Exception
  {
    // The listeners stay registered after the run; each chest is one a player named and filled.
    run();
    // Each pair is a selector title and the display name of one of its items, so only the title
    // and name match a real selector.
    String[][] titlesAndNames = { { "§6Kit Selector", "§aStarter" }, { "§bWarp Selector", "§aSpawn" } };
    for (String[] titleAndName : titlesAndNames)
    {
      Player player = new Player("Steve");
      ItemStack renamed = new ItemStack(Material.ENDER_PEARL);
      ItemMeta meta = renamed.getItemMeta();
      meta.setDisplayName(titleAndName[1]);
      renamed.setItemMeta(meta);
      // An anonymous holder that no plugin created owns the chest.
      Inventory chest = Bukkit.createInventory(new InventoryHolder() {}, 27, titleAndName[0]);
      chest.setItem(0, renamed);
      // Set directly, so nothing is printed and the chest counts as open; closeInventory would
      // reset this to null.
      player.open = chest;
      InventoryClickEvent event = new InventoryClickEvent(player, chest, 0, renamed);
      Bukkit.getPluginManager().callEvent(event);
      // Not cancelled and still open: the plugin tells its selectors apart by more than title and
      // item name.
      assertFalse(event.isCancelled());
      assertSame(chest, player.open);
    }
  }
  
  @Test
  public void warpsOpensTheWarpSelectorForAPlayerOnly()
    throws Exception
  {
    String lore = " [§7Click to warp here]\n";
    String out = run("console /warps", "Alex /warps");
    assertTrue(out.contains("\nThe console can't open a GUI\nAlex opened \"§bWarp Selector\" (36 slots)\n"
      + "  11 ENDER_PEARL \"§aSpawn\"" + lore + "  13 ENDER_PEARL \"§eShop\"" + lore
      + "  15 ENDER_PEARL \"§cArena\"" + lore + "  21 ENDER_PEARL \"§4Nether\"" + lore
      + "  23 ENDER_PEARL \"§5End\"" + lore));
  }
  
  @Test
  public void clickOnAWarpRunsItsCommandAndEveryClickIsCancelled()
    throws Exception
  {
    // Slot 23 holds End, so its warp runs for Alex after the selector closes.
    String out = run("Alex /warps", "Alex click 40", "Alex click 12", "Alex click 23");
    assertTrue(out.contains("Alex clicked slot 40: cancelled\nAlex clicked slot 12: cancelled\n"
      + "Alex closed \"§bWarp Selector\"\nconsole ran: warp end Alex\n"
      + "[Alex] §aYou have been warped!\nAlex clicked slot 23: cancelled\n"));
    assertEquals(out.indexOf("ran:"), out.lastIndexOf("ran:"));
  }
}
