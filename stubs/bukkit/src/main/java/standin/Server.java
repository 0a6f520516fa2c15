// Stand-in for the Minecraft server that loads Bukkit plugins: it loads each plugin jar or classes
// folder in a class loader of its own, enables it, plays typed lines from its input, then disables it.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PrintStream out;
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	public final PluginManager pluginManager = new PluginManager();
	private final File pluginsFolder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(PrintStream out, File pluginsFolder){
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	/** java -jar this.jar plugin.jar... : plugins/ under the working directory, standard input and output. */
	public static void main(String[] args) throws Exception{
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"), new File("plugins"));
		for(String arg : args){
			server.load(new File(arg));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Loads a plugin jar or classes folder by its plugin.yml: name, main and commands. */
	public void load(File file) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()){
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
		for(Object name : declared.keySet()){
			PluginCommand command = new PluginCommand((String) name);
			plugin.commands.put((String) name, command);
			commands.put(((String) name).toLowerCase(), command);
		}
		plugins.add(plugin);
	}

	/** Enables the plugins, plays each typed line until the input ends, then disables them. */
	public void run(BufferedReader in) throws IOException{
		for(JavaPlugin plugin : plugins){
			plugin.onEnable();
		}
		for(String line = in.readLine(); line != null; line = in.readLine()){
			try{
				if(!line.isBlank()){
					play(line.trim().split(" +", 2));
				}
			}catch(Exception e){
				out.println("Error in \"" + line + "\": " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		for(JavaPlugin plugin : plugins){
			plugin.onDisable();
		}
	}

	private void play(String[] line) throws ReflectiveOperationException{
		CommandSender sender = line[0].equals("console") ? console : players.computeIfAbsent(line[0], Player::new);
		String[] action = line[1].split(" +", 2);
		if(line[1].startsWith("/")){
			String name = line[1].substring(1).split(" ")[0];
			if(sender instanceof Player && !commands.containsKey(name.toLowerCase())){
				out.println("Unknown command: /" + name);
			}else{
				dispatch(sender, line[1].substring(1));
			}
		}else if(action[0].equals("grant")){
			((Player) sender).permissions.add(action[1]);
		}else if(action[0].equals("click")){
			click((Player) sender, Integer.parseInt(action[1]));
		}else{
			out.println("Unknown line: expected /<command>, grant <permission> or click <raw slot>");
		}
	}

	/** Runs a loaded plugin's command; any other command stands in for the game and its other plugins. */
	public boolean dispatch(CommandSender sender, String commandLine){
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null){
			out.println(sender.getName() + " ran: " + commandLine);
			return true;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Slots from the open inventory's size up are the player's own, empty inventory; negative ones are outside. */
	private void click(Player player, int rawSlot) throws ReflectiveOperationException{
		Inventory inventory = player.open;
		if(inventory == null){
			out.println(player.getName() + " has no inventory open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, rawSlot,
				rawSlot >= 0 && rawSlot < inventory.getSize() ? inventory.getItem(rawSlot) : null);
		pluginManager.callEvent(event);
		out.println(player.getName() + " clicked slot " + rawSlot + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
	}
}
