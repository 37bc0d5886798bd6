/*
 * Static coin operations on the CoinsSystem table, each keyed by the UUID's string and run through
 * main.mysql. set, add and remove are each a single UPDATE, so add and remove change Coins inside
 * the database in one statement. For a UUID without a row they change nothing, and getCoins gives
 * 0.
 */
package net.Mivebex.CoinsAPI;

import java.util.UUID;

public class SQLApi {
	
	public static int getCoins(UUID uuid) {
		return main.mysql.getInt("SELECT Coins FROM CoinsSystem WHERE UUID = ?", uuid.toString());
	}
	
	public static void setCoins(UUID uuid, int coins) {
		main.mysql.update("UPDATE CoinsSystem SET Coins = ? WHERE UUID = ?", coins, uuid.toString());
	}
	
	public static void addCoins(UUID uuid, int coins) {
		main.mysql.update("UPDATE CoinsSystem SET Coins = Coins + ? WHERE UUID = ?", coins, uuid.toString());
	}
	
	public static void removeCoins(UUID uuid, int coins) {
		main.mysql.update("UPDATE CoinsSystem SET Coins = Coins - ? WHERE UUID = ?", coins, uuid.toString());
	}
	
	// Only a player without a row gets one, with main.startCoins.
	public static void createPlayer(UUID uuid) {
		main.mysql.update("INSERT INTO CoinsSystem(UUID, Coins) SELECT ?, ? FROM DUAL WHERE NOT EXISTS (SELECT * FROM CoinsSystem WHERE UUID = ?)", uuid.toString(), main.startCoins, uuid.toString());
	}
}
