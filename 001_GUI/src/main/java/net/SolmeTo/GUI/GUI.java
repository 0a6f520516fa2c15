/*
 * Builds a 36-slot kit selector and opens it for a player who runs the kits command. onCommand
 * lets through only players with essentials.kits and then calls KitInventory. KitInventory rereads
 * the kit names, selector title and lore from the plugin config on each call, so config edits show
 * at the next opening. The inventory has no holder and carries the configured title, which is how
 * ClickListener recognizes it, and ClickListener matches clicked items to kits by their display
 * names.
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

public class GUI implements Listener, CommandExecutor{

	public Main main;
	public GUI(Main main){
		this.main = main;
	}	
	/**
	 * Overwritten on every KitInventory call; one GUI instance serves all players, so these hold
	 * the values of the latest opening.
	 */
	public String n1, n2, n3, n4, n5, n6, n7, lore;
	public String GUIName;
	
	/**
	 * Turns '&' color codes into the section-sign codes the client shows, so a configured "&aPvP"
	 * becomes a green "PvP".
	 */
	public String format(String format){
		return ChatColor.translateAlternateColorCodes('&', format);
	}

	public void KitInventory(Player p){
		n1 = format(main.getConfig().getString("Kit 1 Name"));
		n2 = format(main.getConfig().getString("Kit 2 Name"));
		n3 = format(main.getConfig().getString("Kit 3 Name"));
		n4 = format(main.getConfig().getString("Kit 4 Name"));
		n5 = format(main.getConfig().getString("Kit 5 Name"));
		n6 = format(main.getConfig().getString("Kit 6 Name"));
		n7 = format(main.getConfig().getString("Kit 7 Name"));
		GUIName = format(main.getConfig().getString("Selector Name"));
		lore = format(main.getConfig().getString("Lore"));
		// Thirty-six slots make four rows of nine. The title must stay the formatted selector
		// name, or clicks in this inventory are not handled.
		Inventory KitSelector = Bukkit.createInventory(null, 36, GUIName);
		
		ItemStack k1 = new ItemStack(Material.WOOD_AXE);
		ItemStack k2 = new ItemStack(Material.STONE_AXE);
		ItemStack k3 = new ItemStack(Material.WOOD_SWORD);
		ItemStack d1 = new ItemStack(Material.STONE_SWORD);
		ItemStack d2 = new ItemStack(Material.GOLD_SWORD);
		ItemStack d3 = new ItemStack(Material.IRON_SWORD);
		ItemStack d4 = new ItemStack(Material.DIAMOND_SWORD);
		
		ItemMeta m1 = k1.getItemMeta();
		ItemMeta m2 = k2.getItemMeta();
		ItemMeta m3 = k3.getItemMeta();
		ItemMeta m4 = d1.getItemMeta();
		ItemMeta m5 = d2.getItemMeta();
		ItemMeta m6 = d3.getItemMeta();
		ItemMeta m7 = d4.getItemMeta();
		
		// Display names are exactly the configured kit names, because ClickListener picks the kit
		// by them. Every kit gets the same one-line lore.
		m1.setDisplayName(n1);
		m1.setLore(Arrays.asList(new String[]{
				lore
		}));
		m2.setDisplayName(n2);
		m2.setLore(Arrays.asList(new String[]{
				lore
		}));
		m3.setDisplayName(n3);
		m3.setLore(Arrays.asList(new String[]{
				lore
		}));
		m4.setDisplayName(n4);
		m4.setLore(Arrays.asList(new String[]{
				lore
		}));
		m5.setDisplayName(n5);
		m5.setLore(Arrays.asList(new String[]{
				lore
		}));
		m6.setDisplayName(n6);
		m6.setLore(Arrays.asList(new String[]{
				lore
		}));
		m7.setDisplayName(n7);
		m7.setLore(Arrays.asList(new String[]{
				lore
		}));
		// Changes to a meta object reach the item only once it is set back on the stack.
		k1.setItemMeta(m1);
		k2.setItemMeta(m2);
		k3.setItemMeta(m3);
		d1.setItemMeta(m4);
		d2.setItemMeta(m5);
		d3.setItemMeta(m6);
		d4.setItemMeta(m7);
		
		// A slot is row * 9 + column, counting from zero. So 11, 13 and 15 sit in the second row
		// at columns three, five and seven, and 19 to 25 sit in the third row at columns two,
		// four, six and eight.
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
	 * Returns true on every path, so Bukkit never shows the usage text; senders that are not
	 * players get no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args){
		if(!(sender instanceof Player)){
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("kits")){
			if(!p.hasPermission("essentials.kits")){
				p.sendMessage("§cNo permission!");
				return true;
			}
			KitInventory(p);
		}
		return true;
	}
}
