// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Scoreboard scoreboard;
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName;

	Objective(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		scoreboard.sidebar = this;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, e -> new Score());
	}

	/** The title, then the lines from the highest score down. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(displayName);
		scores.entrySet().stream().sorted((a, b) -> b.getValue().score - a.getValue().score)
				.forEach(e -> sb.append(" | ").append(e.getKey()));
		return sb.toString();
	}
}
