/*
 * Entry point for the plugin. On enable it prints a banner to the console and writes the default
 * config plus changelog.yml to the data folder. It then binds /kits and /warps to new KitGUI and
 * WarpGUI instances and registers the kit and warp click listeners. Each of these receives this
 * plugin so it can read getConfig() when it runs. On disable it prints a matching banner and calls
 * saveDefaultConfig again.
 */
package net.SolmeTo.GUI;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
{
  /**
   * Console sender cached for the banner messages.
   */
  ConsoleCommandSender console;
  File changelog;
  
  public void onEnable()
  {
    this.console = Bukkit.getConsoleSender();
    this.console.sendMessage("§9=======================================================");
    this.console.sendMessage("§c|                                                     |");
    this.console.sendMessage("§c|                        §aKitSelector§c                  |");
    this.console.sendMessage("§c|                         (§av 1.0.0§c)                   |");
    this.console.sendMessage("§c|                                                     |");
    this.console.sendMessage("§c|                 Copyright © 2016 PluginAuthor       |");
    this.console.sendMessage("§c|                 KitSelector all right reserved      |");
    this.console.sendMessage("§c|                    Created by PluginAuthor          |");
    this.console.sendMessage("§c|                                                     |");
    this.console.sendMessage("§c|                         Enabling...                 |");
    this.console.sendMessage("§9=======================================================");

    // Writes the bundled config.yml only when no file exists yet, so an admin's edits survive
    // restarts.
    saveDefaultConfig();
    // The true flag overwrites any existing changelog.yml on every enable.
    saveResource("changelog.yml", true);
    // getCommand looks these names up in the plugin descriptor; the GUI and listener instances do
    // not share state.
    getCommand("kits").setExecutor(new KitGUI(this));
    getCommand("warps").setExecutor(new WarpGUI(this));
    // The listeners are built with the Main constructor, which sets the main field their click
    // handlers read config from.
    Bukkit.getPluginManager().registerEvents(new KitClickListener(this), this);
    Bukkit.getPluginManager().registerEvents(new WarpClickListener(this), this);
  }  

  public void onDisable()
  {
    this.console = Bukkit.getConsoleSender();
    this.console.sendMessage("§9=======================================================");
    this.console.sendMessage("§c|                                                     |");
    this.console.sendMessage("§c|                        §aKitSelector§c                  |");
    this.console.sendMessage("§c|                         (§av 1.0.0§c)                   |");
    this.console.sendMessage("§c|                                                     |");
    this.console.sendMessage("§c|                 Copyright © 2016 PluginAuthor       |");
    this.console.sendMessage("§c|                 KitSelector all right reserved      |");
    this.console.sendMessage("§c|                    Created by PluginAuthor          |");
    this.console.sendMessage("§c|                                                     |");
    this.console.sendMessage("§c|                         Disabling...                |");
    this.console.sendMessage("§9=======================================================");
    
    // Does not overwrite an existing config, so the admin's file stays as it is on shutdown.
    saveDefaultConfig();
  }
}
