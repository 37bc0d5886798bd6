/*
 * Plugin entry point. On enable it registers listeners and the /coins executor, writes and loads
 * config.yml and messages.yml, connects to MySQL and creates the table, then polls for
 * PlaceholderAPI. Its static fields (instance, mysql, prefix, noPerms, defaultCoins and the flags)
 * are the shared state read by the command, the listener and CoinsAPI. config() has to run before
 * any command is handled, because it fills prefix, noPerms and OnlyAPI.
 */
package net.Mivebex.CoinsAPI;

import net.Mivebex.CoinsAPI.Commands.MivebexCMD_Coins;
import net.Mivebex.CoinsAPI.Files.FloxiiMessages;
import net.Mivebex.CoinsAPI.Listener.MivebexJoinQuitListener;
import net.Mivebex.CoinsAPI.api.CoinsAPI;
import net.Mivebex.CoinsAPI.api.placeholder.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MivebexMain extends JavaPlugin implements Listener {

    // Instance
    public static MivebexMain instance;

    // MySQL
    public static MivebexMySQL mysql;

    // Prefix
    public static String prefix;

    // No Perms
    public static String noPerms;

    // Default Coins
    public static Integer defaultCoins;

    // Boolean´s
    public static boolean PlaceholderAPI = false;
    public static boolean Vault = false;

    /**
     * Set from OnlyApiMode in config(). When true, the /coins command acts as if it does not
     * exist.
     */
    public static boolean OnlyAPI = false;

    // Ints
    int CheckPlugins;

    // OnEnable
    @Override
    public void onEnable() {
        // Set first because the listener and the scheduled tasks below read MivebexMain.instance.
        instance = this;
        // Event´s
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new MivebexJoinQuitListener(), this);
        // Commands
        getCommand("coins").setExecutor(new MivebexCMD_Coins());
        // Config´s
        config();
        // MySQL
        ConnectMySQL();
        Bukkit.getConsoleSender().sendMessage("[" + instance.getDescription().getName() + "] §aThe plugin has been successfully activated! §7[v" + getDescription().getVersion() + "]");
        Bukkit.getConsoleSender().sendMessage("[" + instance.getDescription().getName() + "] Check if all plugins are available...");
        // Starts at tick 0 and repeats every 20 ticks (about one second). Once PlaceholderAPI is
        // enabled it hooks the "CoinsAPI" expansion, sets the flag and cancels itself. The task id
        // is kept in CheckPlugins so this task and the delayed task below can cancel it.
        CheckPlugins = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    new PlaceholderAPI(MivebexMain.instance, "CoinsAPI").hook();
                    PlaceholderAPI = true;
                    Bukkit.getConsoleSender().sendMessage("[" + instance.getDescription().getName() + "] PlaceholderAPI is available.");
                    Bukkit.getScheduler().cancelTask(CheckPlugins);
                }
            }
        }, 0L, 20L);

        // After 100 ticks (about five seconds) polling stops for good, and a message is logged if
        // PlaceholderAPI was never found.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                if(!PlaceholderAPI) Bukkit.getConsoleSender().sendMessage("[" + instance.getDescription().getName() + "] PlaceholderAPI is not available.");
                Bukkit.getScheduler().cancelTask(CheckPlugins);
            }
        }, 100L);
    }

    // OnDisable
    @Override
    public void onDisable() {
        // Closes the MySQL connection opened in ConnectMySQL.
        mysql.close();
        Bukkit.getConsoleSender().sendMessage("[" + instance.getDescription().getName() + "] §cThe plugin has been successfully deactivated! §7[v" + getDescription().getVersion() + "]");
        instance = null;
    }

    /**
     * The defaults are added, and copyDefaults plus saveConfig writes only the keys that are
     * missing, so values already set by the user stay. reloadConfig then reads the saved file back
     * in.
     */
    public void config() {
        getConfig().addDefault("MySQL.host", "127.0.0.1");
        getConfig().addDefault("MySQL.port", 3306);
        getConfig().addDefault("MySQL.database", "CoinsAPI");
        getConfig().addDefault("MySQL.user", "root");
        getConfig().addDefault("MySQL.password", "YourPassword123");
        getConfig().addDefault("prefix", "&7[&6CoinsAPI&7]");
        getConfig().addDefault("OnlyApiMode", false);
        getConfig().addDefault("defaultCoins", 100);
        getConfig().addDefault("UUIDFetcher.uuid.url", "https://api.minetools.eu/uuid/%NAME%");
        getConfig().addDefault("UUIDFetcher.name.url", "https://api.minetools.eu/uuid/%UUID%");
        getConfig().options().copyDefaults(true);
        this.saveConfig();
        this.reloadConfig();
        // Messages Config
        FloxiiMessages.cfg.addDefault("NoPermission", "&cYou dont have Permissions!");
        FloxiiMessages.cfg.addDefault("YourCoins", "&7Your Coins: &e%COINS%");
        FloxiiMessages.cfg.addDefault("CommandHelp", "&eUse: &c/coins [<player>] [add|remove|set|reset] [<coins>]");
        FloxiiMessages.cfg.addDefault("PlayerNotOnline", "&cThis player is not online.");
        FloxiiMessages.cfg.addDefault("CoinsReseted", "&aThe coins of &7%player% &ahave been reset.");
        FloxiiMessages.cfg.addDefault("UnkownCommandMessage", "Unknown command. Type \"/help\" for help.");
        // Writes any missing message keys to messages.yml before the lookups below.
        FloxiiMessages.saveFile();
        //Defaults
        defaultCoins = getConfig().getInt("defaultCoins");
        // The default "&7[&6CoinsAPI&7]" becomes "§7[§6CoinsAPI§7] ". The trailing space lets
        // messages be appended straight after it.
        prefix = getConfig().getString("prefix").replace("&", "§") + " ";
        // Built from prefix, so this line must come after the prefix line above.
        noPerms = prefix + FloxiiMessages.cfg.getString("NoPermission").replace("&", "§");
        OnlyAPI = getConfig().getBoolean("OnlyApiMode");
    }

    public void ConnectMySQL() {
        // The port is read with getString, so the default int 3306 is passed on as the string
        // "3306".
        mysql = new MivebexMySQL(getConfig().getString("MySQL.host"), getConfig().getString("MySQL.port"), getConfig().getString("MySQL.database"), getConfig().getString("MySQL.user"), getConfig().getString("MySQL.password"));
        // The table, with a UUID varchar(64) column and a Coins int column, is created only when
        // CoinsAPI reports a live connection.
        if (CoinsAPI.MySQLIsConnected()) {
            mysql.update("CREATE TABLE IF NOT EXISTS CoinsAPI(UUID varchar(64), Coins int);");
        }
    }

    public static MivebexMain getInstance() {
        return instance;
    }

}
