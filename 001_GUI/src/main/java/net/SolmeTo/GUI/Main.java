/*
 * Plugin entry point. On enable it prints a console banner, writes the default config if none
 * exists, then registers a GUI as executor of the kits command and a ClickListener for inventory
 * clicks; both hold this plugin to read its config. On disable it prints the matching banner.
 */
package net.SolmeTo.GUI;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	/**
	 * Console sender used only for the banner lines; reassigned in both lifecycle methods.
	 */
	ConsoleCommandSender c;

	public void onEnable(){
		c = Bukkit.getConsoleSender();
		c.sendMessage("§9=======================================================");
		c.sendMessage("§c|                                                     |");
		c.sendMessage("§c|                        §aKitSelector§c                  |");
		c.sendMessage("§c|                         (§av 1.0.0§c)                   |");
		c.sendMessage("§c|                                                     |");
		c.sendMessage("§c|                 Copyright © 2016 PluginAuthor       |");
		c.sendMessage("§c|                 KitSelector all right reserved      |");
		c.sendMessage("§c|                    Created by PluginAuthor          |");
		c.sendMessage("§c|                                                     |");
		c.sendMessage("§c|                         Enabling...                 |");
		c.sendMessage("§9=======================================================");
		// Runs before the command and listener are registered, so their config lookups find the
		// bundled keys on a first start; an existing file is left as is.
		saveDefaultConfig();
		// The kits command must be declared in the plugin description for getCommand to find it.
		getCommand("kits").setExecutor(new GUI(this));
		// Built with the Main constructor, so the listener's main field is set for its config
		// reads.
		Bukkit.getPluginManager().registerEvents(new ClickListener(this), this);
	}

	public void onDisable(){
		c = Bukkit.getConsoleSender();
		c.sendMessage("§9=======================================================");
		c.sendMessage("§c|                                                     |");
		c.sendMessage("§c|                        §aKitSelector§c                  |");
		c.sendMessage("§c|                         (§av 1.0.0§c)                   |");
		c.sendMessage("§c|                                                     |");
		c.sendMessage("§c|                 Copyright © 2016 PluginAuthor       |");
		c.sendMessage("§c|                 KitSelector all right reserved      |");
		c.sendMessage("§c|                    Created by PluginAuthor          |");
		c.sendMessage("§c|                                                     |");
		c.sendMessage("§c|                         Disabling...                |");
		c.sendMessage("§9=======================================================");
		saveDefaultConfig();
	}

}
