/*
 * Puts an emerald in hotbar slot 8 whose name and lore reflect the player's coin balance. It is
 * placed on join and replaced by ReloadItem after a command changes a balance.
 */
package SpigotMc.ConisAPI.Assisted;

import SpigotMc.ConisAPI.Plugin.CoinsAPI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class itemCoins implements Listener{
	
	
	/**
	 * Builds a new item each call. The lore is chosen by whether the balance is at least 1, and
	 * the display name embeds the current balance.
	 */
	public static ItemStack Coins(Player p) {
		ItemStack i = new ItemStack(Material.EMERALD);
		ItemMeta meta = i.getItemMeta();
		List<String> Lore = new ArrayList<String>();
		if(CoinsAPI.getCoins(p) >= 1){
			Lore.add("\u00a7eWeeeeeeew i have cooooooins");
		}else{
			Lore.add("\u00a7ci don`t have coins :c");
		}
		meta.setLore(Lore);
		meta.setDisplayName("\u00a7e\u00a7lCoins\u00a7a\u00a7lAPI \u00a77\u279f " + CoinsAPI.getCoins(p) + " \u00a7e\u00a2");
		i.setItemMeta(meta);
		
		return i;
	}
	
	public static void ReloadItem(Player p) {
		// Slot 8 is the last hotbar slot, and whatever item was there is overwritten.
		p.getInventory().setItem(8, Coins(p));
	}
	
	
	@EventHandler
	public void setItemCoinsAPI(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		p.getInventory().setItem(8, Coins(p));
		
		// Registers players with CoinsAPI only when they are not already registered, so rejoining
		// keeps an existing entry.
		if (!CoinsAPI.isRegistered(p)) {
			CoinsAPI.register(p);
		}
	}
	
}
