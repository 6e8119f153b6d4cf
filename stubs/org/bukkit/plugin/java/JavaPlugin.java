// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public void onEnable() {
	}

	public void onDisable() {
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(Bukkit.getServer().getPlugin());
	}

	/** plugins/ followed by the name in plugin.yml. */
	public File getDataFolder() {
		return Bukkit.getServer().getDataFolder();
	}

	public Command getCommand(String name) {
		return Bukkit.getServer().getCommand(name);
	}

	@Override
	public Server getServer() {
		return Bukkit.getServer();
	}
}
