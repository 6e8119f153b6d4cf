/*
 * Shows each player a sidebar with their coin balance. The sidebar is built on join and rebuilt by
 * OptionScoreBoard whenever a command changes a balance.
 */
package SpigotMc.ConisAPI.Assisted;

import SpigotMc.ConisAPI.Plugin.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreBoard implements Listener{

	/**
	 * Creates a new scoreboard on every call and assigns it to the player. This replaces whatever
	 * board they had, so the balance shown is read at call time.
	 */
	public static void OptionScoreBoard(Player p) {
		ScoreboardManager SBM = Bukkit.getScoreboardManager();
		Scoreboard SB = SBM.getNewScoreboard();
		
		Objective o = SB.registerNewObjective("dash", "dummy");
		o.setDisplayName("     \u00a7e\u00a7lCoins\u00a7a\u00a7lAPI     ");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		// The two blank rows differ only by colour code so they count as separate entries. The
		// scores 4 to 1 order the rows from top to bottom.
		Score Space1 = o.getScore("\u00a72 ");
		Score COINS = o.getScore("\u00a77\u22C6 \u00a7e\u00a7lCoins");
		Score Balance = o.getScore("\u00a7e\u2042 " + CoinsAPI.getCoins(p));
		Score Space2 = o.getScore("\u00a73 ");
		
		
		Space1.setScore(4);
		COINS.setScore(3);
		Balance.setScore(2);
		Space2.setScore(1);
		
		p.setScoreboard(SB);
	}

	
	
	@EventHandler
	public void setScoreBoard(PlayerJoinEvent e) {
		
		OptionScoreBoard(e.getPlayer());
	}
}
