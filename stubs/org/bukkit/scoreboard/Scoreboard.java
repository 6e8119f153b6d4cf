// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit.scoreboard;

public class Scoreboard {
	Objective sidebar;

	public Objective registerNewObjective(String name, String criteria) {
		return new Objective(this);
	}

	/** The sidebar as a player sees it. */
	@Override
	public String toString() {
		return String.valueOf(sidebar);
	}
}
