/*
 * Handles the /coins command by choosing a branch from the number of arguments: show your own
 * balance, show an online player's balance, add, remove or set an amount, or reset a player.
 * Target names are looked up with Bukkit.getPlayer, so only online players can be named, and every
 * read or write goes through CoinsAPI keyed by the player's UUID. Message text comes from
 * messages.yml, with "&" turned into "§" and MivebexMain.prefix in front.
 */
package net.Mivebex.CoinsAPI.Commands;

import net.Mivebex.CoinsAPI.Files.FloxiiMessages;
import net.Mivebex.CoinsAPI.MivebexMain;
import net.Mivebex.CoinsAPI.api.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MivebexCMD_Coins implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // In API-only mode the command answers like an unknown command and nothing else runs.
        if(MivebexMain.OnlyAPI) {
            sender.sendMessage(FloxiiMessages.cfg.getString("UnkownCommandMessage").replace("&", "§"));
            return true;
        }

        // With no arguments a player gets their own balance. The console has no UUID of its own,
        // so it gets the help text instead.
        if(args.length == 0) {
            if(sender instanceof Player) {
                Player p = (Player) sender;
                sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("YourCoins").replace("&", "§").replace("%COINS%", CoinsAPI.getCoins(p.getUniqueId()) + ""));
            } else {
                sender.sendMessage(MivebexMain.prefix + "§cThis command is only for players.");
                sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("CommandHelp").replace("&", "§"));
            }
        }

        else if(args.length == 1) {
            // The admin permission also grants viewing other players' balances.
            if(sender.hasPermission("CoinsAPI.admin") || sender.hasPermission("CoinsAPI.see.other")) {
                Player target = Bukkit.getPlayer(args[0]);
                if(target != null) {
                    sender.sendMessage(MivebexMain.prefix + "§7Coins von §7" + target.getDisplayName() + ": §e" + CoinsAPI.getCoins(target.getUniqueId()));
                } else {
                    sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("PlayerNotOnline").replace("&", "§"));
                    sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("CommandHelp").replace("&", "§"));
                }
            } else {
                sender.sendMessage(MivebexMain.noPerms);
            }
        }

        else if(args.length == 3) {
            // The three-argument form is <player> <add|remove|set> <amount> and needs the admin
            // permission.
            if(sender.hasPermission("CoinsAPI.admin")) {
                Player target = Bukkit.getPlayer(args[0]);
                if(target != null) {
                    int coins;
                    try {
                        // Negative numbers are passed on unchanged.
                        coins = Integer.parseInt(args[2]);
                    } catch(Exception e) {
                        // A non-number or a value outside the int range, such as "abc" or
                        // "3000000000", shows the help text and returns before any coins change.
                        sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("CommandHelp").replace("&", "§"));
                        return true;
                    }
                    // The subcommand is compared ignoring case, so "ADD" and "Set" also match.
                    if(args[1].equalsIgnoreCase("add")) {
                        CoinsAPI.addCoins(target.getUniqueId(), coins);
                        sender.sendMessage(MivebexMain.prefix + "§7" + target.getDisplayName() + " §awurden §6" + coins + " §aCoins hinzugefügt.");
                    } else if(args[1].equalsIgnoreCase("remove")) {
                        CoinsAPI.removeCoins(target.getUniqueId(), coins);
                        sender.sendMessage(MivebexMain.prefix + target.getDisplayName() + " §awurden §6" + coins + " §aCoins entfernt.");
                    } else if(args[1].equalsIgnoreCase("set")) {
                        CoinsAPI.setCoins(target.getUniqueId(), coins);
                        sender.sendMessage(MivebexMain.prefix + "§aDie Coins von §7" + target.getDisplayName() + " §awurden auf §6" + coins + " §aCoins gesetzt.");
                    } else {
                        // An unknown subcommand with a valid number only shows the help text.
                        sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("CommandHelp").replace("&", "§"));
                    }
                } else {
                    sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("PlayerNotOnline").replace("&", "§"));
                }
            } else {
                sender.sendMessage(MivebexMain.noPerms);
            }
        }

        else if(args.length == 2 && args[1].equalsIgnoreCase("reset")) {
            // The two-argument form only matches when the second word is "reset". Any other
            // two-argument input falls through to the help text below.
            if(sender.hasPermission("CoinsAPI.admin")) {
                Player target = Bukkit.getPlayer(args[0]);
                if(target != null) {
                    CoinsAPI.resetCoins(target.getUniqueId());
                    sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("CoinsReseted").replace("&", "§").replace("%player%", target.getDisplayName()));
                } else {
                    sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("PlayerNotOnline").replace("&", "§"));
                }
            } else {
                sender.sendMessage(MivebexMain.noPerms);
            }
        }

        else {
            // This also catches four or more arguments, for example "/coins a b c d".
            sender.sendMessage(MivebexMain.prefix + FloxiiMessages.cfg.getString("CommandHelp").replace("&", "§"));
        }
        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        return true;
    }
}
