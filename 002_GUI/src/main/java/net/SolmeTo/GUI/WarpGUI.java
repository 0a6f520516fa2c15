/*
 * Opens the warp selector when a player runs /warps. Each call rereads the five warp names, the
 * lore line and the title from config. It then places five named ender pearls into a 36-slot chest
 * with no holder. WarpClickListener recognises the chest by its null holder and title, and maps
 * clicks back to commands by display name, so both must use the same keys and formatting.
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
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WarpGUI
  implements CommandExecutor
{
  public Main main;
  /**
   * Names, lore and title from the most recent build, overwritten on each call.
   */
  public String wn1;
  public String wn2;
  public String wn3;
  public String wn4;
  public String wn5;
  public String wlore;
  public String wGUIName;
  
  public WarpGUI(Main main)
  {
    this.main = main;
  }
  
  public String format(String format)
  {
    return ChatColor.translateAlternateColorCodes('&', format);
  }
  
  public void WarpInventory(Player p)
  {
    this.wn1 = format(this.main.getConfig().getString("Warp 1 Name"));
    this.wn2 = format(this.main.getConfig().getString("Warp 2 Name"));
    this.wn3 = format(this.main.getConfig().getString("Warp 3 Name"));
    this.wn4 = format(this.main.getConfig().getString("Warp 4 Name"));
    this.wn5 = format(this.main.getConfig().getString("Warp 5 Name"));
    this.wGUIName = format(this.main.getConfig().getString("Warp Selector Name"));
    this.wlore = format(this.main.getConfig().getString("Warp Lore"));
    
    // A null holder plus this title is what WarpClickListener checks before handling a click.
    Inventory WarpSelector = Bukkit.createInventory(null, 36, this.wGUIName);
    
    // Every warp uses the same item, so only the display name tells warps apart, both for players
    // and for the listener.
    ItemStack w1 = new ItemStack(Material.ENDER_PEARL);
    ItemStack w2 = new ItemStack(Material.ENDER_PEARL);
    ItemStack w3 = new ItemStack(Material.ENDER_PEARL);
    ItemStack w4 = new ItemStack(Material.ENDER_PEARL);
    ItemStack w5 = new ItemStack(Material.ENDER_PEARL);
    
    // These are copies of each item's meta; the changes apply once setItemMeta writes them back.
    ItemMeta m1 = w1.getItemMeta();
    ItemMeta m2 = w2.getItemMeta();
    ItemMeta m3 = w3.getItemMeta();
    ItemMeta m4 = w4.getItemMeta();
    ItemMeta m5 = w5.getItemMeta();
          
    m1.setDisplayName(this.wn1);
    m1.setLore(Arrays.asList(new String[] { this.wlore }));
    
    m2.setDisplayName(this.wn2);
    m2.setLore(Arrays.asList(new String[] { this.wlore }));
    
    m3.setDisplayName(this.wn3);
    m3.setLore(Arrays.asList(new String[] { this.wlore }));
    
    m4.setDisplayName(this.wn4);
    m4.setLore(Arrays.asList(new String[] { this.wlore }));
    
    m5.setDisplayName(this.wn5);
    m5.setLore(Arrays.asList(new String[] { this.wlore }));
    
    
    w1.setItemMeta(m1);
    w2.setItemMeta(m2);
    w3.setItemMeta(m3);
    w4.setItemMeta(m4);
    w5.setItemMeta(m5);
    
    // Counting rows and columns from 0: 11, 13 and 15 sit in row 1 at columns 2, 4 and 6, and 21
    // and 23 sit in row 2 at columns 3 and 5.
    WarpSelector.setItem(11, w1);
    WarpSelector.setItem(13, w2);
    WarpSelector.setItem(15, w3);
    WarpSelector.setItem(21, w4);
    WarpSelector.setItem(23, w5);
    
    p.openInventory(WarpSelector);
  }
  
  /**
   * Returns true on every path, so no usage message is ever shown.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args)
  {
    if (cmd.getName().equalsIgnoreCase("warps")) {
      // Console and other non-player senders get a message chosen by the permission check. Players
      // reach WarpInventory without any permission check here.
      if (!(sender instanceof Player))
      {
        if (!sender.hasPermission("essentials.warps"))sender.sendMessage("§cNo permission!");
        else {sender.sendMessage("The console can't open a GUI");}
        return true;
      }
      WarpInventory((Player)sender);
      return true;
    }
    return true;
  }
}
