// Stand-in for the Bukkit API: a YAML file's top-level keys, parsed with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values = new HashMap<>();

	public FileConfiguration(File file){
		if(file.exists()){
			try(Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)){
				Map<String, Object> loaded = new Yaml().load(in);
				if(loaded != null){
					values.putAll(loaded);
				}
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The value under key as text, or null when there is none. */
	public String getString(String path){
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
