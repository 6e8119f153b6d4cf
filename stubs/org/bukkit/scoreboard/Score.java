// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit.scoreboard;

public class Score {
	int score;

	public void setScore(int score) {
		this.score = score;
	}
}
