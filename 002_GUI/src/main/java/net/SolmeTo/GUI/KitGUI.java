/*
 * Builds the kit selector and opens it for a player who runs /kits. Each call rereads the seven
 * kit names, the shared lore line and the title from config. It then fills a 36-slot chest,
 * created with no holder, with seven named tool items at fixed slots. KitClickListener finds this
 * inventory by its null holder and title, and maps clicks back to commands by display name. The
 * title and names must therefore come from the same config keys, formatted the same way here and
 * there.
 */
package net.SolmeTo.GUI;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitGUI
  implements Listener, CommandExecutor
{
  public Main main;
  /**
   * Names and title from the most recent build; each call to KitInventory overwrites them.
   */
  public String kn1;
  public String kn2;
  public String kn3;
  public String kn4;
  public String kn5;
  public String kn6;
  public String kn7;
  public String klore;
  public String kGUIName;
  
  public KitGUI(Main main)
  {
    this.main = main;
  }
  
  public String format(String format)
  {
    return ChatColor.translateAlternateColorCodes('&', format);
  }
  
  /**
   * Builds a new inventory on each call, so nothing is shared between players who have the
   * selector open.
   */
  public void KitInventory(Player p)
  {
    this.kn1 = format(this.main.getConfig().getString("Kit 1 Name"));
    this.kn2 = format(this.main.getConfig().getString("Kit 2 Name"));
    this.kn3 = format(this.main.getConfig().getString("Kit 3 Name"));
    this.kn4 = format(this.main.getConfig().getString("Kit 4 Name"));
    this.kn5 = format(this.main.getConfig().getString("Kit 5 Name"));
    this.kn6 = format(this.main.getConfig().getString("Kit 6 Name"));
    this.kn7 = format(this.main.getConfig().getString("Kit 7 Name"));
    this.kGUIName = format(this.main.getConfig().getString("Kit Selector Name"));
    this.klore = format(this.main.getConfig().getString("Kit Lore"));
    
    // The null holder and this title are exactly what the click listener checks for. 36 slots is
    // four rows of nine.
    Inventory KitSelector = Bukkit.createInventory(null, 36, this.kGUIName);
    

    // The material only changes how a kit looks; the listener goes by display name alone.
    ItemStack k1 = new ItemStack(Material.WOOD_AXE);
    ItemStack k2 = new ItemStack(Material.STONE_AXE);
    ItemStack k3 = new ItemStack(Material.WOOD_SWORD);
    ItemStack d1 = new ItemStack(Material.STONE_SWORD);
    ItemStack d2 = new ItemStack(Material.GOLD_SWORD);
    ItemStack d3 = new ItemStack(Material.IRON_SWORD);
    ItemStack d4 = new ItemStack(Material.DIAMOND_SWORD); 
   
    // getItemMeta gives a copy, so the edits below take effect only once they are written back
    // with setItemMeta.
    ItemMeta m1 = k1.getItemMeta();
    ItemMeta m2 = k2.getItemMeta();
    ItemMeta m3 = k3.getItemMeta();
    ItemMeta m4 = d1.getItemMeta();
    ItemMeta m5 = d2.getItemMeta();
    ItemMeta m6 = d3.getItemMeta();
    ItemMeta m7 = d4.getItemMeta();
    
    m1.setDisplayName(this.kn1);
    // Every kit shows the same single-line lore.
    m1.setLore(Arrays.asList(new String[] { this.klore }));
    
    m2.setDisplayName(this.kn2);
    m2.setLore(Arrays.asList(new String[] { this.klore }));
    
    m3.setDisplayName(this.kn3);
    m3.setLore(Arrays.asList(new String[] { this.klore }));
    
    m4.setDisplayName(this.kn4);
    m4.setLore(Arrays.asList(new String[] { this.klore }));
   
    m5.setDisplayName(this.kn5);
    m5.setLore(Arrays.asList(new String[] { this.klore }));
    
    m6.setDisplayName(this.kn6);
    m6.setLore(Arrays.asList(new String[] { this.klore }));
    
    m7.setDisplayName(this.kn7);
    m7.setLore(Arrays.asList(new String[] { this.klore }));
  
    
    k1.setItemMeta(m1);
    k2.setItemMeta(m2);
    k3.setItemMeta(m3);
    d1.setItemMeta(m4);
    d2.setItemMeta(m5);
    d3.setItemMeta(m6);
    d4.setItemMeta(m7);
    

    // Slot = row × 9 + column, counting from 0: 11, 13 and 15 are columns 2, 4 and 6 of row 1, and
    // 19 to 25 are columns 1, 3, 5 and 7 of row 2.
    KitSelector.setItem(11, k1);
    KitSelector.setItem(13, k2);
    KitSelector.setItem(15, k3);
    KitSelector.setItem(19, d1);
    KitSelector.setItem(21, d2);
    KitSelector.setItem(23, d3);
    KitSelector.setItem(25, d4);
    
    p.openInventory(KitSelector);
  }
  
  /**
   * Always returns true, so Bukkit never prints the command's usage text.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args)
  {
    if (cmd.getName().equalsIgnoreCase("kits")) {
      // A non-player sender only gets a message; the permission check just decides which one.
      // Players open the GUI here with no permission check.
      if (!(sender instanceof Player))
      {
        if (!sender.hasPermission("essentials.kits"))sender.sendMessage("§cNo permission!");
        else {sender.sendMessage("The console can't open a GUI");}
        return true;
      }
      KitInventory((Player)sender);
      return true;
    }
    return true;
  }
}
