// Stand-in for the Bukkit API: the static entry point, handing on to the stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {

	/** Set by the stand-in server when it starts. */
	public static Server server;

	public static ConsoleCommandSender getConsoleSender(){
		return server.console;
	}

	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title){
		return new Inventory(owner, size, title);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine){
		return server.dispatch(sender, commandLine);
	}
}
