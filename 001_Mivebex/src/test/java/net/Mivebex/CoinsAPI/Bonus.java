/*
 * A test plugin that drives the static CoinsAPI methods from /bonus. With 50 coins it replies
 * "Bonus: 60" and then "Reset: 50", as MainTest expects.
 */
package net.Mivebex.CoinsAPI;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

// Another plugin on the CoinsAPI facade: /bonus NAME adds 10 coins, then resets them.
public class Bonus extends JavaPlugin implements CommandExecutor {
	
	@Override
	public void onEnable() {
		getCommand("bonus").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// args[0] must name an online player, because the UUID is read from the player that
		// Bukkit.getPlayer returns.
		UUID uuid = Bukkit.getPlayer(args[0]).getUniqueId();
		CoinsAPI.addCoins(uuid, 10);
		sender.sendMessage("Bonus: " + CoinsAPI.getCoins(uuid));
		CoinsAPI.resetCoins(uuid);
		sender.sendMessage("Reset: " + CoinsAPI.getCoins(uuid));
		return true;
	}
}
