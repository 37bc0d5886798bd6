/*
 * Static coin operations on the CoinsAPI table through MivebexMain.mysql, keyed by the UUID's
 * string. add, remove and reset all end in setCoins. setCoins reads the old balance, writes the
 * new one and only then fires the event, so listeners see the stored value. add and remove compute
 * the new balance in Java from a read made just before, so they take two reads and one UPDATE.
 */
package net.Mivebex.CoinsAPI.api;

import java.util.UUID;

import net.Mivebex.CoinsAPI.MivebexMain;
import net.Mivebex.CoinsAPI.api.events.CoinsChangeEvent;

import org.bukkit.Bukkit;

// The API for other plugins. Every change of a player's coins fires a CoinsChangeEvent.
public class CoinsAPI {

    public static boolean MySQLIsConnected() {
        return MivebexMain.mysql.isConnected();
    }

    public static int getCoins(UUID uuid) {
        return MivebexMain.mysql.getInt("SELECT Coins FROM CoinsAPI WHERE UUID = ?", uuid.toString());
    }

    public static void setCoins(UUID uuid, int coins) {
        // For a player without a row the old value reads as 0. The UPDATE then changes nothing,
        // but the event still fires.
        int oldCoins = getCoins(uuid);
        MivebexMain.mysql.update("UPDATE CoinsAPI SET Coins = ? WHERE UUID = ?", coins, uuid.toString());
        Bukkit.getPluginManager().callEvent(new CoinsChangeEvent(uuid, oldCoins, coins));
    }

    public static void addCoins(UUID uuid, int coins) {
        // Example: with 100 coins, addCoins(uuid, 10) sets 110, and the event carries 100 as old
        // and 110 as new.
        setCoins(uuid, getCoins(uuid) + coins);
    }

    public static void removeCoins(UUID uuid, int coins) {
        setCoins(uuid, getCoins(uuid) - coins);
    }

    public static void resetCoins(UUID uuid) {
        // Reset writes MivebexMain.defaultCoins, the same amount createPlayer gives a new row.
        setCoins(uuid, MivebexMain.defaultCoins);
    }

    // Only a player without a row gets one, with MivebexMain.defaultCoins.
    public static void createPlayer(UUID uuid) {
        MivebexMain.mysql.update("INSERT INTO CoinsAPI(UUID, Coins) SELECT ?, ? FROM DUAL WHERE NOT EXISTS (SELECT * FROM CoinsAPI WHERE UUID = ?)", uuid.toString(), MivebexMain.defaultCoins, uuid.toString());
    }
}
