// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** What a player holds; each item that is set is shown on the console. */
public class PlayerInventory {
	private final Player owner;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void setItem(int slot, ItemStack item) {
		Bukkit.getServer().getConsoleSender().sendMessage(owner.getName() + " slot " + slot + ": " + item);
	}
}
