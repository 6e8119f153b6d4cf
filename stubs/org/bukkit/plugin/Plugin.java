// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	Server getServer();
}
