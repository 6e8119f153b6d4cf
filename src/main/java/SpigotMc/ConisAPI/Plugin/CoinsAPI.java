package SpigotMc.ConisAPI.Plugin;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

/**
 * Static access to the coin balances in table Coins, for this plugin and for others; a player is
 * found by UUID.
 */
public class CoinsAPI {
	
	/**
	 * 0 for a player who has no row yet.
	 */
	public static int getCoins(Player p) {
		try (ResultSet rs = CoinsOption.mysql.query("SELECT Coins FROM Coins WHERE UUID = ?", p.getUniqueId().toString())) {
			return rs.next() ? rs.getInt("Coins") : 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	public static boolean isRegistered(Player p) {
		try (ResultSet rs = CoinsOption.mysql.query("SELECT Coins FROM Coins WHERE UUID = ?", p.getUniqueId().toString())) {
			return rs.next();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static void register(Player p) {
		CoinsOption.mysql.update("INSERT INTO Coins (Player, UUID, Coins) VALUES (?, ?, 0)", p.getName(), p.getUniqueId().toString());
	}
	
	public static void setCoins(Player p, int amount) {
		CoinsOption.mysql.update("UPDATE Coins SET Coins = ? WHERE UUID = ?", amount, p.getUniqueId().toString());
	}
	
	public static void addCoins(Player p, int amount) {
		CoinsOption.mysql.update("UPDATE Coins SET Coins = Coins + ? WHERE UUID = ?", amount, p.getUniqueId().toString());
	}
	
	// No floor at 0: a balance may go below zero.
	public static void removeCoins(Player p, int amount) {
		CoinsOption.mysql.update("UPDATE Coins SET Coins = Coins - ? WHERE UUID = ?", amount, p.getUniqueId().toString());
	}
}
