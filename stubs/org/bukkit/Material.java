// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit;

public enum Material {
	EMERALD
}
