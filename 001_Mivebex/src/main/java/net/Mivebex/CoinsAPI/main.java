/*
 * Plugin entry point: on enable it writes default settings to the config, builds the message
 * prefix and start balance from it, registers the join listener and the /coins executor, then
 * opens the MySQL connection and creates the CoinsSystem table if absent. Other classes read the
 * static prefix, noPerms, startCoins and mysql fields, so they only hold useful values after
 * onEnable.
 */
package net.Mivebex.CoinsAPI;

import net.Mivebex.Commands.CMD_Coins;
import net.Mivebex.Listener.JoinLeaveListener;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	public static main instance;
	public static MySQL mysql;

	public static String prefix;
	
	// Built in config() once the prefix is known
	public static String noPerms;

	public static int startCoins;

	@Override
	public void onEnable() {

		// config() runs first because ConnectMySQL reads the MySQL keys it defaults, and the
		// enable message needs prefix.
		config();
		RegisterEvents();
		ConnectMySQL();
		
		Bukkit.getConsoleSender().sendMessage(prefix + "§aDie CoinsAPI wurde erfolgreich aktiviert! §7[" + getDescription().getVersion() + "]");

	}

	@Override
	public void onDisable() {

		instance = null;
		mysql.close();
		
		Bukkit.getConsoleSender().sendMessage(prefix + "§cDie CoinsAPI wurde erfolgreich deaktiviert! §7[" + getDescription().getVersion() + "]");
	}

	public void ConnectMySQL() {

		mysql = new MySQL(getConfig().getString("MySQL.host"), getConfig().getString("MySQL.port"), getConfig().getString("MySQL.database"), getConfig().getString("MySQL.user"), getConfig().getString("MySQL.password"));

		mysql.update("CREATE TABLE IF NOT EXISTS CoinsSystem(UUID varchar(64), Coins int);");

	}

	public void config() {

		getConfig().addDefault("MySQL.host", "127.0.0.1");
		getConfig().addDefault("MySQL.port", 3306);
		getConfig().addDefault("MySQL.database", "Lobby");
		getConfig().addDefault("MySQL.user", "root");
		getConfig().addDefault("MySQL.password", "YourPassword");
		getConfig().addDefault("Prefix", "&7[&6CoinsAPI&7]");
		getConfig().addDefault("StartCoins", 50);
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();

		// Turns & color codes into §, so the default "&7[&6CoinsAPI&7]" becomes "§7[§6CoinsAPI§7]
		// " with a trailing space that lets messages be appended directly.
		prefix = getConfig().getString("Prefix").replaceAll("&", "§") + " ";
		
		noPerms = prefix + "§cDu hast dafür keine Rechte!";
		
		startCoins = getConfig().getInt("StartCoins");	
	}

	public void RegisterEvents() {

		getServer().getPluginManager().registerEvents(this, this);

		Bukkit.getPluginManager().registerEvents(new JoinLeaveListener(), this);
		
		getCommand("coins").setExecutor(new CMD_Coins());

	}

}
