/*
 * Handles /coins by argument count: none shows the sender's own balance, one shows an online
 * player's balance, two with reset restores the start balance, and three applies add, remove or
 * set with a parsed amount. Viewing others needs CoinsAPI.other, changing balances needs
 * CoinsAPI.admin, and any other shape gets the usage line.
 */
package net.Mivebex.Commands;

import net.Mivebex.CoinsAPI.CoinsAPI;
import net.Mivebex.CoinsAPI.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Coins implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(args.length == 0) {
			
			// The console has no UUID of its own, so it only gets an error and the usage hint.
			if(sender instanceof Player) {
				
				Player p = (Player) sender;
				
				sender.sendMessage(main.prefix + "§7Deine Coins: §e" + CoinsAPI.getCoins(p.getUniqueId()));
				
			} else {
				
				sender.sendMessage(main.prefix + "§cDieser Befehl ist nur für Spieler!");
				sender.sendMessage(main.prefix + "§eNutze: §c/coins [<Name>] [add|remove|set|reset] [<Coins>]");
				
			}
			
		} else if(args.length == 1) {
			
			if(sender.hasPermission("CoinsAPI.other")) {
				
				// Bukkit.getPlayer finds only online players, so offline names get the not-online
				// message.
				Player target = Bukkit.getPlayer(args[0]);
				
				if(target != null) {
					 
					sender.sendMessage(main.prefix + "§7Coins von §7" + target.getDisplayName() + ": §e" + CoinsAPI.getCoins(target.getUniqueId()));
					
				}else {
					
					sender.sendMessage(main.prefix + "§cDieser Spieler ist nicht online!");
					sender.sendMessage(main.prefix + "§eNutze: §c/coins [<Name>] [add|remove|set|reset] [<Coins>]");
					
				}
				
			}else {
				
				sender.sendMessage(main.noPerms);
				
			}
			
		} else if(args.length == 3) {
			if(sender.hasPermission("CoinsAPI.admin")) {
				
				Player target = Bukkit.getPlayer(args[0]);	
				if(target == null) {
					sender.sendMessage(main.prefix + "§cDieser Spieler ist nicht online!");
					return true;
				}
				// This is parsed before the subcommand is checked.
				int coins;
				try {
					// Example: /coins Steve add 10 gives args [Steve, add, 10] and coins 10;
					// parseInt also accepts a leading minus, so negative amounts pass through
					// unchanged.
					coins = Integer.parseInt(args[2]);
				} catch(NumberFormatException e) {
					sender.sendMessage(main.prefix + "§eNutze: §c/coins [<Name>] [add|remove|set|reset] [<Coins>]");
					return true;
				}
				
				// Subcommand names are matched ignoring case, so ADD and add behave alike.
				if(args[1].equalsIgnoreCase("add")) {
					
					CoinsAPI.addCoins(target.getUniqueId(), coins);
					sender.sendMessage(main.prefix + "§7" + target.getDisplayName() + " §awurden §6" + coins + " §aCoins hinzugefügt.");
					
				} else if(args[1].equalsIgnoreCase("remove")) {
					
					CoinsAPI.removeCoins(target.getUniqueId(), coins);
					sender.sendMessage(main.prefix + target.getDisplayName() + " §awurden §6" + coins + " §aCoins entfernt.");
					
				}else if(args[1].equalsIgnoreCase("set")) {
					
					CoinsAPI.setCoins(target.getUniqueId(), coins);
					sender.sendMessage(main.prefix + "§aDie Coins von §7" + target.getDisplayName() + " §awurden auf §6" + coins + " §aCoins gesetzt.");
					
				}else {
					
					sender.sendMessage(main.prefix + "§eNutze: §c/coins [<Name>] [add|remove|set|reset] [<Coins>]");
					
				}
				
			}else {
				sender.sendMessage(main.noPerms);
			}
		} else if(args.length == 2 && args[1].equalsIgnoreCase("reset")) {
				// Reached only for exactly two arguments whose second is reset; other two-argument
				// forms fall through to the usage message.
				if(sender.hasPermission("CoinsAPI.admin")) {
			
				Player target = Bukkit.getPlayer(args[0]);
				if(target == null) {
					sender.sendMessage(main.prefix + "§cDieser Spieler ist nicht online!");
					return true;
				}
				
				// Same effect as CoinsAPI.resetCoins, writing main.startCoins as the new balance.
				CoinsAPI.setCoins(target.getUniqueId(), main.startCoins);
				
				sender.sendMessage(main.prefix + "§aDie Coins von §7" + target.getDisplayName() + " §awurden resettet.");
				} else {
					sender.sendMessage(main.noPerms);
				}
		}else {
	
			sender.sendMessage(main.prefix + "§eNutze: §c/coins [<Name>] [add|remove|set|reset] [<Coins>]");
		
		}
		// Returning true on every path keeps Bukkit from printing the command's own usage text,
		// since this class sends its own.
		return true;
	}
	
}
