/*
 * Brings the plugin up on enable: it publishes itself through static handles, creates and loads
 * MySQL.yml through Config, registers its listeners and the Coins command, and announces itself on
 * the console. It then builds the shared MySQL handle from the config values and creates the Coins
 * table if it is absent. The order is load-bearing: ConnectMySQL reads Config.MySQLcfg, which is
 * set only by loadMySQLConfig, and the table statement needs the handle that ConnectMySQL assigns.
 * Other classes reach this state through the static mysql and plugin fields and getInstance.
 */
package SpigotMc.ConisAPI.Plugin;

import SpigotMc.ConisAPI.Assisted.Commands;
import SpigotMc.ConisAPI.Assisted.ScoreBoard;
import SpigotMc.ConisAPI.Assisted.itemCoins;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CoinsOption extends JavaPlugin implements Listener {
	 
		private String EnableMessage = "§e§lCoins§a§lAPI§7: §aCongratulations the plugin is Enabled :)";
		private String DisMessage = "§e§lCoins§a§lAPI§7: §cWroning the plugin is disabled :(";
		private String Version = "§e§lCoins§a§lAPI§7: §eWe Using §6Spigot/Bukkit §a§l1.8.8 §eVersion";
		
		public static String Logger = "§e§lCoins§a§lAPI§7: ";
		public static String Prefix = "§7[§e§lCoins§a§lAPI§7] ";
		
	private static CoinsOption instance;
	
	public static MySQL mysql;

	public static Plugin plugin;
	private static String host, user, pass, database;
    private static int port;
	
	private Config ConfigEdit;

	@Override
	public void onEnable() {
		// Set the static handles first, because the registrations below call through plugin.
		instance = this;
		plugin = this;
		// This must run before ConnectMySQL, because Config.MySQLcfg and Config.MySQLFile stay
		// null until Config.setup assigns them.
		loadMySQLConfig();
		plugin.getServer().getPluginManager().registerEvents(this, this);
		plugin.getServer().getPluginManager().registerEvents(new ScoreBoard(), this);
		plugin.getServer().getPluginManager().registerEvents(new itemCoins(), this);
		getCommand("Coins").setExecutor(new Commands(this));
		Bukkit.getServer().getConsoleSender().sendMessage(EnableMessage);
		Bukkit.getServer().getConsoleSender().sendMessage(Version);
		ConnectMySQL();
		mysql.update("CREATE TABLE IF NOT EXISTS Coins (Player VARCHAR(100), UUID VARCHAR(100), Coins INT(100))");
		
	}
	
	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage(DisMessage);
		Bukkit.getServer().getConsoleSender().sendMessage(Version);
	}
	
	/**
	 * Runs setup (folder, file, first load), then reloads from disk and saves back. The value
	 * returned by getMySQL is discarded, since the loaded configuration lives in the static
	 * Config.MySQLcfg.
	 */
	public void loadMySQLConfig() {
		this.ConfigEdit = new Config();
		this.ConfigEdit.setup();
		this.ConfigEdit.reloadMySQL();
		this.ConfigEdit.saveMySQL();
		this.ConfigEdit.getMySQL();
		
	}
	
	public static CoinsOption getInstance() {
		return instance;
	}
	
	public static void setInstance(CoinsOption instance) {
		CoinsOption.instance = instance;
	}
	
	private void ConnectMySQL() {
		// addDefault together with copyDefaults(true) writes any missing keys into the file on
		// save. A fresh, empty MySQL.yml thus gains host, port, user, pass and database, while
		// values already present are kept.
		Config.MySQLcfg.addDefault("host", "localhost");
		Config.MySQLcfg.addDefault("port", 3306);
		Config.MySQLcfg.addDefault("user", "root");
		Config.MySQLcfg.addDefault("pass", "password");
		Config.MySQLcfg.addDefault("database", "database");
		Config.MySQLcfg.options().copyDefaults(true);
		try {
			Config.MySQLcfg.save(Config.MySQLFile);
		} catch (IOException e) {
			// A failed save is only printed, and the reads below still fall back to the in-memory
			// defaults for any key the file lacks.
			e.printStackTrace();
		}
		host = Config.MySQLcfg.getString("host");
		// The port is kept in the static field that getPort exposes.
		setPort(Config.MySQLcfg.getInt("port"));
		user = Config.MySQLcfg.getString("user");
		pass = Config.MySQLcfg.getString("pass");
		database = Config.MySQLcfg.getString("database");
		mysql = new MySQL(host, database, user, pass);
	}

	public static int getPort() {
		return port;
	}

	public static void setPort(int port) {
		CoinsOption.port = port;
	}
	
}
