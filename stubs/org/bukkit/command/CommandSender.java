// Stand-in for the Bukkit server API, with only the members this plugin calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
