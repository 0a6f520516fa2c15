/*
 * Turns a click in the kit selector into a console command. On every click it rereads the selector
 * title, the seven kit names and commands, and the receipt message from the plugin config, so
 * config edits take effect on the next click. It formats the names the same way KitGUI does, so
 * they match the display names KitGUI set. It acts only on an inventory with no holder whose title
 * matches the configured selector name. There it cancels the click, finds which kit name the
 * clicked item carries, and runs that kit's command as the console.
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

public class KitClickListener
  implements Listener
{
  /**
   * Set only by the Main constructor; onInventoryClick reads all of its config through this field.
   */
  public Main main;
  public KitGUI gui;
  public String GUIName;
  public String RecieveKitMessage;
  /**
   * Formatted kit names; c1 to c7 hold the matching commands after placeholder substitution. All
   * of them are overwritten on each click, so they only mean something inside a single event.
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
  
  public KitClickListener(Main main)
  {
    this.main = main;
  }
  
  /**
   * Sets only gui and leaves main unset, while onInventoryClick reads config through main.
   */
  public KitClickListener(KitGUI gui)
  {
    this.gui = gui;
  }
  
  @EventHandler
  public void onInventoryClick(InventoryClickEvent event)
  {
    Inventory inv = event.getInventory();
    ItemStack clicked = event.getCurrentItem();
    Player player = (Player)event.getWhoClicked();
    
    // Read on every click rather than once, so a reloaded config is used without re-registering
    // the listener.
    this.GUIName = format(this.main.getConfig().getString("Kit Selector Name"));
    this.n1 = format(this.main.getConfig().getString("Kit 1 Name"));
    this.n2 = format(this.main.getConfig().getString("Kit 2 Name"));
    this.n3 = format(this.main.getConfig().getString("Kit 3 Name"));
    this.n4 = format(this.main.getConfig().getString("Kit 4 Name"));
    this.n5 = format(this.main.getConfig().getString("Kit 5 Name"));
    this.n6 = format(this.main.getConfig().getString("Kit 6 Name"));
    this.n7 = format(this.main.getConfig().getString("Kit 7 Name"));
    this.RecieveKitMessage = format(this.main.getConfig().getString("Recieve Kit Message"));
    this.c1 = this.main.getConfig().getString("Kit Command 1");
    this.c2 = this.main.getConfig().getString("Kit Command 2");
    this.c3 = this.main.getConfig().getString("Kit Command 3");
    this.c4 = this.main.getConfig().getString("Kit Command 4");
    this.c5 = this.main.getConfig().getString("Kit Command 5");
    this.c6 = this.main.getConfig().getString("Kit Command 6");
    this.c7 = this.main.getConfig().getString("Kit Command 7");
    
    // Substitution happens for every click, even outside the selector, because the inventory check
    // comes later; for example "kit starter %player%" clicked by Steve becomes "kit starter
    // Steve".
    this.c1 = this.c1.replace("%player%", player.getName());
    this.c2 = this.c2.replace("%player%", player.getName());
    this.c3 = this.c3.replace("%player%", player.getName());
    this.c4 = this.c4.replace("%player%", player.getName());
    this.c5 = this.c5.replace("%player%", player.getName());
    this.c6 = this.c6.replace("%player%", player.getName());
    this.c7 = this.c7.replace("%player%", player.getName());
    
    ConsoleCommandSender console = Bukkit.getConsoleSender();
    // KitGUI creates its selector with a null holder, which separates it from chests and player
    // inventories. The title is compared ignoring case.
    if (inv.getHolder() != null || !inv.getName().equalsIgnoreCase(this.GUIName)) {
      return;
    }
    // Cancelled before the slot checks, so every click while the selector is open is blocked,
    // including clicks in the player's own inventory below it.
    event.setCancelled(true);
    // Raw slots 0 to size minus one belong to the 36-slot selector. A negative raw slot means a
    // click outside the window, and larger values are the player's inventory.
    if (event.getRawSlot() < 0 || event.getRawSlot() >= inv.getSize()) {
      return;
    }
    // Empty slots and items without a custom name do nothing.
    if (clicked == null || clicked.getItemMeta() == null || !clicked.getItemMeta().hasDisplayName()) {
      return;
    }
    // Names are compared exactly and in order from kit 1, so if two kits share a name only the
    // earlier command runs.
    if (clicked.getItemMeta().getDisplayName().equals(this.n1))
    {
      event.setCancelled(true);
      player.closeInventory();
      // Dispatched as the console, so the command runs with console authority rather than the
      // player's permissions.
      Bukkit.dispatchCommand(console, this.c1);
      player.sendMessage(this.RecieveKitMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n2))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c2);
      player.sendMessage(this.RecieveKitMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n3))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c3);
      player.sendMessage(this.RecieveKitMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n4))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c4);
      player.sendMessage(this.RecieveKitMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n5))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c5);
      player.sendMessage(this.RecieveKitMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n6))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c6);
      player.sendMessage(this.RecieveKitMessage);
    }
    else if (clicked.getItemMeta().getDisplayName().equals(this.n7))
    {
      event.setCancelled(true);
      player.closeInventory();
      Bukkit.dispatchCommand(console, this.c7);
      player.sendMessage(this.RecieveKitMessage);
    }
  }
  
  /**
   * Turns '&' colour codes into section-sign codes, e.g. "&aStarter" becomes "§aStarter".
   */
  public String format(String format)
  {
    return ChatColor.translateAlternateColorCodes('&', format);
  }
}
