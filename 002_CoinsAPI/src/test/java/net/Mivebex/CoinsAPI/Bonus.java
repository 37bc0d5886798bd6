/*
 * A test plugin that uses the API from outside. /bonus changes coins through CoinsAPI, and
 * onCoinsChange prints each CoinsChangeEvent as name: old -> new. It does so whether the change
 * came from this plugin or from /coins.
 */
package net.Mivebex.CoinsAPI;

import net.Mivebex.CoinsAPI.api.CoinsAPI;
import net.Mivebex.CoinsAPI.api.events.CoinsChangeEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Another plugin on the API: /bonus NAME adds 10 coins; every change of coins is told.
public class Bonus extends JavaPlugin implements CommandExecutor, Listener {

    @Override
    public void onEnable() {
        getCommand("bonus").setExecutor(this);
        // Without this registration onCoinsChange never runs. The tests read its console line,
        // such as "Bob: 100 -> 110".
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // args[0] must name an online player, because the UUID is read from the player that
        // Bukkit.getPlayer returns.
        CoinsAPI.addCoins(Bukkit.getPlayer(args[0]).getUniqueId(), 10);
        return true;
    }

    @EventHandler
    public void onCoinsChange(CoinsChangeEvent event) {
        Bukkit.getConsoleSender().sendMessage(event.getPlayer().getDisplayName() + ": " + event.getOldCoins() + " -> " + event.getNewCoins());
    }
}
