/*
 * Handles the /Coins command for players. The add, remove and set subcommands change another
 * online player's balance through CoinsAPI, CoinsBank shows the sender their own balance, and no
 * arguments prints help. After each balance change the target's hotbar item and sidebar are
 * rebuilt from the new amount. Amounts are checked with Nummber before Integer.parseInt, so the
 * parse below never throws.
 */
package SpigotMc.ConisAPI.Assisted;

import SpigotMc.ConisAPI.Plugin.CoinsAPI;
import SpigotMc.ConisAPI.Plugin.CoinsOption;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	
	/**
	 * Kept from the constructor, but the messages here read the static CoinsOption.Prefix, not
	 * this instance.
	 */
	public CoinsOption Option;
	
	public Commands(CoinsOption o) {
		this.Option = o;
	}

	
	@Override
	public boolean onCommand(CommandSender Sender, Command command, String label, String[] args) {
		// Returning false makes Bukkit show the command's usage text to the console or command
		// block that sent it.
		if(!(Sender instanceof Player)) {
			Sender.sendMessage("You must be a player for using this commands");
			return false;
		}
		
		Player p = (Player) Sender;
		
		
		// getName is the registered command name rather than the typed label, so aliases also
		// reach this branch. The comparison is case-sensitive.
		if(command.getName().equals("Coins")) {
			if(args.length == 0) {
				SendHelp(p);
				return true;
			}
			
			// Checks run in a fixed order: permission, player argument, online lookup, amount
			// present, amount numeric, amount positive. Each failure sends one message and returns
			// true, so no usage text is added.
			if(args[0].equals("add")) {
				if(!p.hasPermission("Coins.addPlayer")) {
					p.sendMessage(CoinsOption.Prefix + "\u00a7cYou don't have permission for this command!");
					return true;
				}
				if(args.length == 1) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a7cPlease specify a player!");
					return true;
				}
				// Only online players are found. A null result means no such player is online.
				Player p1 = Bukkit.getPlayer(args[1]);
				if(p1 == null) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a74" + args[1] + " \u00a7cCould not found this player");
					return true;
				}
				if(args.length == 2) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a7cPlease enter a nummber!");
					return true;
				}
				// Rejects text and out-of-range values. For example, "abc" or "99999999999" (above
				// Integer.MAX_VALUE) both fail here.
				if(Nummber(args[2]) == false) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a74" + args[2] + " \u00a7cis not a valid nummber!");
					return true;
				}
				int RealNummber = Integer.parseInt(args[2]);
				
				// Values that parse but are below 1 are refused. For example, "-5" and "0" both
				// end here.
				if(RealNummber <= 0) {
					p.sendMessage(CoinsOption.Prefix + "\u00a7cplease enter a vaild nummber!");
					return true;
				}
				CoinsAPI.addCoins(p1,RealNummber);
				Sender.sendMessage(CoinsOption.Prefix + "\u00a7aSuccessfully added \u00a7eCoins \u00a7ato \u00a73" + p1.getName() + " \u00a77Coins add " + RealNummber + "!");
				// Both refreshes read the stored balance, so they must run after the CoinsAPI call
				// to show the new value.
				itemCoins.ReloadItem(p1);
				ScoreBoard.OptionScoreBoard(p1);
				return true;
			}
			// Same checks and refresh order as add, but under the Coins.removePlayer permission.
			// The amount is passed as a positive number to removeCoins.
			if(args[0].equals("remove")) {
				if(!p.hasPermission("Coins.removePlayer")) {
					p.sendMessage(CoinsOption.Prefix + "\u00a7cYou don't have permission for this command!");
					return true;
				}
				if(args.length == 1) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a7cPlease specify a player!");
					return true;
				}
				Player p1 = Bukkit.getPlayer(args[1]);
				if(p1 == null) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a74" + args[1] + " \u00a7cCould not found this player");
					return true;
				}
				if(args.length == 2) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a7cPlease enter a nummber!");
					return true;
				}
				if(Nummber(args[2]) == false) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a74" + args[2] + " \u00a7cis not a valid nummber!");
					return true;
				}
				int RealNummber = Integer.parseInt(args[2]);
				
				if(RealNummber <= 0) {
					p.sendMessage(CoinsOption.Prefix + "\u00a7cplease enter a vaild nummber!");
					return true;
				}
				CoinsAPI.removeCoins(p1,RealNummber);
				Sender.sendMessage(CoinsOption.Prefix + "\u00a7aSuccessfully remove \u00a7eCoins \u00a7ato \u00a73" + p1.getName() + " \u00a7cCoins remove " + RealNummber + "!");
				itemCoins.ReloadItem(p1);
				ScoreBoard.OptionScoreBoard(p1);
				return true;
			}
			// Same checks as add, so amounts below 1 are refused here too. For example, /Coins set
			// Steve 0 gets the invalid-number message.
			if(args[0].equals("set")) {
				if(!p.hasPermission("Coins.setPlayer")) {
					p.sendMessage(CoinsOption.Prefix + "\u00a7cYou don't have permission for this command!");
					return true;
				}
				if(args.length == 1) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a7cPlease specify a player!");
					return true;
				}
				Player p1 = Bukkit.getPlayer(args[1]);
				if(p1 == null) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a74" + args[1] + " \u00a7cCould not found this player");
					return true;
				}
				if(args.length == 2) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a7cPlease enter a nummber!");
					return true;
				}
				if(Nummber(args[2]) == false) {
					Sender.sendMessage(CoinsOption.Prefix + "\u00a74" + args[2] + " \u00a7cis not a valid nummber!");
					return true;
				}
				int RealNummber = Integer.parseInt(args[2]);
				
				if(RealNummber <= 0) {
					p.sendMessage(CoinsOption.Prefix + "\u00a7cplease enter a vaild nummber!");
					return true;
				}
				CoinsAPI.setCoins(p1, RealNummber);
				Sender.sendMessage(CoinsOption.Prefix + "\u00a7aSuccessfully set \u00a7eCoins \u00a7ato \u00a73" + p1.getName() + " \u00a76Coins set " + RealNummber + "!");
				itemCoins.ReloadItem(p1);
				ScoreBoard.OptionScoreBoard(p1);
				return true;
			}
			// Needs no permission and always reports the sender's own balance. A balance of 1 or
			// more picks the green text, and 0 or negative picks the red text.
			if(args[0].equals("CoinsBank")) {
				if(CoinsAPI.getCoins(p) >= 1) {
					p.sendMessage("                \u00a7a\u2042 \u00a7e\u00a7lCoins \u00a7e\u00a7lBank \u00a7a\u2042                ");
					p.sendMessage("               \u00a77You have \u00a76" + CoinsAPI.getCoins(p) + " \u00a77Coins");
					p.sendMessage("      \u00a7a\u00a7lOh Yaaaah! \u00a7e\u00a7lYou are a businessman lol!");
					p.sendMessage("                \u00a7a\u2042 \u00a7e\u00a7lCoins \u00a7e\u00a7lBank \u00a7a\u2042                ");
					return true;
				}else {
					p.sendMessage("                \u00a7a\u2042 \u00a7e\u00a7lCoins \u00a7e\u00a7lBank \u00a7a\u2042                ");
					p.sendMessage("               \u00a77You have \u00a7c" + CoinsAPI.getCoins(p) + " \u00a77Coins");
					p.sendMessage("      \u00a73\u00a74Oh no! \u00a7cYour coins is very low!");
					p.sendMessage("                \u00a7a\u2042 \u00a7e\u00a7lCoins \u00a7e\u00a7lBank \u00a7a\u2042                ");
					return true;
				}
			}
		}
		// Reached for a different command name or an unknown subcommand. Returning false makes
		// Bukkit send the usage text.
		return false;
	}
	
	
	/**
	 * Builds the whole help block as one string with embedded newlines, so it is sent in a single
	 * sendMessage call.
	 */
	private void SendHelp(CommandSender s) {
		StringBuilder sb = new StringBuilder();
		sb.append("\u00a77\u00a7m-------------------------------------------------");
		
		sb.append("\n\n");
		sb.append("\u00a73/Coins add \u00a77[Player] - [Nummber] \u00a78, \u00a76add coins for a player!\n");
		sb.append("\u00a73/Coins set \u00a77[Player] - [Nummber] \u00a78, \u00a76reset coins or set for a player!\n");
		sb.append("\u00a73/Coins remove \u00a77[Player] - [Nummber] \u00a78, \u00a76remove coins for a player!\n");
		sb.append("\u00a73/Coins CoinsBank \u00a78, \u00a76see your Coins!\n");
		sb.append("\n\n");
		sb.append("\u00a77\u00a7m-------------------------------------------------");
		
		s.sendMessage(sb.toString());
	}
	
	
	/**
	 * Test-parses the string and discards the result. A NumberFormatException, from non-digits, an
	 * empty string or a value beyond int range, prints its stack trace and yields false.
	 */
	public boolean Nummber(String Nummbers) {
	try {
		Integer.parseInt(Nummbers);
		return true;
	}catch(NumberFormatException e) {
		e.printStackTrace();
		return false;
		}
	}
}
