// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Made from the name, so the same name is the same player after a restart. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		Bukkit.getServer().getConsoleSender().sendMessage(name + " sidebar: " + scoreboard);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An op has every permission, any other player none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().getConsoleSender().sendMessage("[" + name + "] " + message);
	}
}
