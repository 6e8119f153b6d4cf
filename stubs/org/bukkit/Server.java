// Stand-in for the Bukkit server API, with only the members this plugin calls.
// Its main is the start: it enables the plugin named in plugin.yml, then reads lines from standard
// input (join NAME, op NAME, NAME /command, /command, stop) and prints what the server shows.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final CommandSender console;
	private final File dataFolder;
	private final JavaPlugin plugin;

	public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		Bukkit.server = this;
		console = out::println;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		dataFolder = new File(pluginsFolder, (String) description.get("name"));
		Map<String, Map<String, String>> cmds = (Map<String, Map<String, String>>) description.get("commands");
		cmds.forEach((name, c) -> commands.put(name.toLowerCase(), new Command(name, c.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		run(plugin::onEnable);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), new PrintStream(System.out, true, "UTF-8"));
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine() && server.type(in.nextLine().trim())) {
		}
		server.stop();
	}

	/** One line of standard input; false for stop. */
	public boolean type(String line) {
		String[] words = line.split(" ", 2);
		if (line.equals("stop")) {
			return false;
		} else if (words[0].equals("join")) {
			Player p = new Player(words[1]);
			players.put(words[1].toLowerCase(), p);
			run(() -> pluginManager.callEvent(new PlayerJoinEvent(p)));
		} else if (words[0].equals("op") && getPlayer(words[1]) != null) {
			// Op status lives only on this Player object, so a later join of the same name gives a
			// new Player without it, unlike Bukkit, which keeps ops in ops.json.
			getPlayer(words[1]).setOp(true);
		} else if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (getPlayer(words[0]) != null && words.length == 2 && words[1].startsWith("/")) {
			dispatch(getPlayer(words[0]), words[1].substring(1));
		} else {
			console.sendMessage("Unknown line or player not online: " + line);
		}
		return true;
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			run(() -> command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)));
		}
	}

	/** Like a real server, an error in the plugin is reported and the server goes on. */
	private void run(Runnable task) {
		try {
			task.run();
		} catch (RuntimeException e) {
			console.sendMessage("Error in " + plugin.getClass().getSimpleName() + ": " + e);
			e.printStackTrace();
		}
	}

	public void stop() {
		run(plugin::onDisable);
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Only a whole name, ignoring case, is found here; Bukkit's getPlayer also matches the start
	 * of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}
}
