// Stand-in for the Bukkit API: a player, with the permissions granted to it and the inventory it has open.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

	private final String name;
	public final Set<String> permissions = new HashSet<>();
	public Inventory open;

	public Player(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		Bukkit.server.out.println("[" + name + "] " + message);
	}

	/**
	 * Only permissions added to this set count in this stub; Bukkit also grants unset permissions
	 * by their defaults, such as to operators.
	 */
	public boolean hasPermission(String name){
		return permissions.contains(name);
	}

	public void openInventory(Inventory inventory){
		open = inventory;
		Bukkit.server.out.println(name + " opened \"" + inventory.getName() + "\" (" + inventory.getSize() + " slots)");
		for(int slot = 0; slot < inventory.getSize(); slot++){
			ItemStack item = inventory.getItem(slot);
			if(item != null){
				Bukkit.server.out.println("  " + slot + " " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\" " + item.getItemMeta().getLore());
			}
		}
	}

	public void closeInventory(){
		if(open != null){
			Bukkit.server.out.println(name + " closed \"" + open.getName() + "\"");
			open = null;
		}
	}
}
