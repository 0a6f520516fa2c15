// Stand-in for the Bukkit API: a plugin's main class, with its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	/** Set by the stand-in server from plugin.yml when it loads the plugin. */
	public File dataFolder;
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable(){
	}

	public void onDisable(){
	}

	/** The command declared under commands: in plugin.yml, or null. */
	public PluginCommand getCommand(String name){
		return commands.get(name);
	}

	/** Reads config.yml from the data folder on first use. */
	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveDefaultConfig(){
		if(!new File(dataFolder, "config.yml").exists()){
			saveResource("config.yml", false);
		}
	}

	/** Copies a resource of the plugin's jar to the data folder, over an existing file only when replace is true. */
	public void saveResource(String resourcePath, boolean replace){
		File out = new File(dataFolder, resourcePath);
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)){
			if(in == null){
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			}
			if(replace || !out.exists()){
				out.getParentFile().mkdirs();
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
