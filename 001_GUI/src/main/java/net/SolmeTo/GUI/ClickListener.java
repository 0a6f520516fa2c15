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

/**
 * Listens for clicks in the kit selector that GUI opens, and runs the configured console command
 * for the clicked kit.
 */
public class ClickListener implements Listener{

	public Main main;
	public ClickListener(Main main){
		this.main = main;
	}
	public GUI gui;
	/**
	 * Main registers this listener through the Main constructor; onInventoryClick reads main,
	 * which this constructor does not set.
	 */
	public ClickListener(GUI gui){
		this.gui = gui;
	}	
	public String GUIName, RecieveKitMessage;
	public ConsoleCommandSender console;
	public String n1, n2, n3, n4, n5, n6, n7, c1, c2, c3, c4, c5, c6, c7;
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		Inventory inv = event.getInventory();
		ItemStack item = event.getCurrentItem();
		Player p = (Player) event.getWhoClicked();
		// Names and commands are read from the config again on every click, so they always match
		// what GUI last read.
		GUIName = format(main.getConfig().getString("Selector Name"));
		n1 = format(main.getConfig().getString("Kit 1 Name"));
		n2 = format(main.getConfig().getString("Kit 2 Name"));
		n3 = format(main.getConfig().getString("Kit 3 Name"));
		n4 = format(main.getConfig().getString("Kit 4 Name"));
		n5 = format(main.getConfig().getString("Kit 5 Name"));
		n6 = format(main.getConfig().getString("Kit 6 Name"));
		n7 = format(main.getConfig().getString("Kit 7 Name"));
		RecieveKitMessage = format(main.getConfig().getString("Recieve Kit Message"));
		c1 = main.getConfig().getString("Command 1");
		c2 = main.getConfig().getString("Command 2");
		c3 = main.getConfig().getString("Command 3");
		c4 = main.getConfig().getString("Command 4");
		c5 = main.getConfig().getString("Command 5");
		c6 = main.getConfig().getString("Command 6");
		c7 = main.getConfig().getString("Command 7");
		// Replaces the placeholder with the clicker's name, e.g. "kit pvp <player>" clicked by
		// Steve becomes "kit pvp Steve".
		c1 = c1.replace("<player>", p.getName());
		c2 = c2.replace("<player>", p.getName());
		c3 = c3.replace("<player>", p.getName());
		c4 = c4.replace("<player>", p.getName());
		c5 = c5.replace("<player>", p.getName());
		c6 = c6.replace("<player>", p.getName());
		c7 = c7.replace("<player>", p.getName());
		console = Bukkit.getConsoleSender();

		// Clicks outside the kit selector are ignored
		if(inv.getHolder() != null || !inv.getName().equalsIgnoreCase(GUIName)){
			
		}else{
			// Every click while the selector is open is cancelled, so no item moves into or out
			// of it. Raw slots from the inventory size up are the player's own inventory, and
			// negative slots are outside the window; those clicks, and items without a display
			// name, run no command.
			event.setCancelled(true);
			if(event.getRawSlot() < 0 || event.getRawSlot() >= inv.getSize() || item == null || item.getItemMeta() == null || !item.getItemMeta().hasDisplayName()){
				
			}else{
				// The kit whose name equals the display name wins, so with Kit 1 "PvP" and Kit 2
				// "PvP Pro" a click on Kit 2 matches Kit 2.
				if(item.getItemMeta().getDisplayName().equals(n1)){
					// The command runs as console, whatever the player's own permissions.
					event.setCancelled(true);
					p.closeInventory();
					Bukkit.dispatchCommand(console, c1);
					p.sendMessage(RecieveKitMessage);
					
				}else if(item.getItemMeta().getDisplayName().equals(n2)){
					event.setCancelled(true);
					p.closeInventory();
					Bukkit.dispatchCommand(console, c2);
					p.sendMessage(RecieveKitMessage);
					
				}else if(item.getItemMeta().getDisplayName().equals(n3)){
					event.setCancelled(true);
					p.closeInventory();
					Bukkit.dispatchCommand(console, c3);
					p.sendMessage(RecieveKitMessage);
					
				}else if(item.getItemMeta().getDisplayName().equals(n4)){
					event.setCancelled(true);
					p.closeInventory();
					Bukkit.dispatchCommand(console, c4);
					p.sendMessage(RecieveKitMessage);
					
				}else if(item.getItemMeta().getDisplayName().equals(n5)){
					event.setCancelled(true);
					p.closeInventory();
					Bukkit.dispatchCommand(console, c5);
					p.sendMessage(RecieveKitMessage);
					
				}else if(item.getItemMeta().getDisplayName().equals(n6)){
					event.setCancelled(true);
					p.closeInventory();
					Bukkit.dispatchCommand(console, c6);
					p.sendMessage(RecieveKitMessage);
					
				}else if(item.getItemMeta().getDisplayName().equals(n7)){
					event.setCancelled(true);
					p.closeInventory();
					Bukkit.dispatchCommand(console, c7);
					p.sendMessage(RecieveKitMessage);
					
				}
			}
		}
	}
		
	/**
	 * Uses the same & translation as GUI so the names compare equal to the item names GUI set.
	 */
	public String format(String format){
		return ChatColor.translateAlternateColorCodes('&', format);
	}
}
