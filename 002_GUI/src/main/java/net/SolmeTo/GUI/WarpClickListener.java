/*
 * Turns a click in the warp selector into a console command, in the same way the kit listener
 * handles kits. On every click it rereads the selector title, five warp names and commands, and
 * the warp message from config. It acts only on an inventory with no holder whose title matches
 * the configured name. There it cancels the click, matches the clicked item's display name against
 * the warp names in order, and runs the matching command as the console.
 */
package net.SolmeTo.GUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WarpClickListener
  implements Listener
{
  public Main main;
  /**
   * Set only by the WarpGUI constructor; the registered instance gets main instead.
   */
  public WarpGUI gui;
  public String GUIName;
  public String WarpMessage;
  /**
   * Formatted warp names and, in c1 onward, commands after substitution. All are overwritten on
   * every click.
   */
  public String n1;
  public String n2;
  public String n3;
  public String n4;
  public String n5;
  public String n6;
  public String n7;
  public String c1;
  public String c2;
  public String c3;
  public String c4;
  public String c5;
  public String c6;
  public String c7;
  
  public WarpClickListener(Main main)
  {
    this.main = main;
  }
  
  /**
   * Sets only gui and leaves main unset, while onInventoryClick reads config through main.
   */
  public WarpClickListener(WarpGUI gui)
  {
    this.gui = gui;
  }
  
  @EventHandler
  public void onInventoryClick(InventoryClickEvent event)
  {
    Inventory inv = event.getInventory();
    ItemStack clicked = event.getCurrentItem();
    Player player = (Player)event.getWhoClicked();
    
    // Rereading on each click picks up config changes at once; formatting keeps the names equal to
    // the ones WarpGUI set.
    this.GUIName = format(this.main.getConfig().getString("Warp Selector Name"));
    this.n1 = format(this.main.getConfig().getString("Warp 1 Name"));
    this.n2 = format(this.main.getConfig().getString("Warp 2 Name"));
    this.n3 = format(this.main.getConfig().getString("Warp 3 Name"));
    this.n4 = format(this.main.getConfig().getString("Warp 4 Name"));
    this.n5 = format(this.main.getConfig().getString("Warp 5 Name"));
    this.WarpMessage = format(this.main.getConfig().getString("Warp Message"));
    this.c1 = this.main.getConfig().getString("Warp Command 1");
    this.c2 = this.main.getConfig().getString("Warp Command 2");
    this.c3 = this.main.getConfig().getString("Warp Command 3");
    this.c4 = this.main.getConfig().getString("Warp Command 4");
    this.c5 = this.main.getConfig().getString("Warp Command 5");

    // Runs before the inventory check, so it happens on every click; "warp spawn %player%" clicked
    // by Steve becomes "warp spawn Steve".
    this.c1 = this.c1.replace("%player%", player.getName());
    this.c2 = this.c2.replace("%player%", player.getName());
    this.c3 = this.c3.replace("%player%", player.getName());
    this.c4 = this.c4.replace("%player%", player.getName());
    this.c5 = this.c5.replace("%player%", player.getName());
    
    ConsoleCommandSender console = Bukkit.getConsoleSender();
    // WarpGUI creates its inventory with a null holder; the title is compared ignoring case.
    if (inv.getHolder() != null || !inv.getName().equalsIgnoreCase(this.GUIName)) {
      return;
    }
    // Cancelling here blocks every click while the selector is open, including clicks in the
    // player's inventory below it.
    event.setCancelled(true);
    // Only raw slots inside the 36-slot top inventory go on to name matching.
    if (event.getRawSlot() < 0 || event.getRawSlot() >= inv.getSize()) {
      return;
    }
    // Ignores empty slots and items without a custom name.
    if (clicked == null || clicked.getItemMeta() == null || !clicked.getItemMeta().hasDisplayName()) {
      return;
    }
    // Exact, ordered comparison: if two warps share a name, only the earlier warp's command runs.
    if (clicked.getItemMeta().getDisplayName().equals(this.n1))
    {
      event.setCancelled(true);
      player.closeInventory();
      // Runs with console authority, not the player's permissions.
      Bukkit.dispatchCommand(console, this.c1);
      player.sendMessage(this.WarpMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n2))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c2);
      player.sendMessage(this.WarpMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n3))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c3);
      player.sendMessage(this.WarpMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n4))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c4);
      player.sendMessage(this.WarpMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n5))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c5);
      player.sendMessage(this.WarpMessage);
    }
 }
  
  /**
   * Converts '&' codes to section-sign colour codes, the same conversion WarpGUI applies.
   */
  public String format(String format)
  {
    return ChatColor.translateAlternateColorCodes('&', format);
  }
}
