/*
 * Exposes static coin operations keyed by player UUID, each forwarding directly to SQLApi;
 * resetCoins instead sets the balance to main.startCoins, which is only filled once main.config()
 * has run.
 */
package net.Mivebex.CoinsAPI;

import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class CoinsAPI extends JavaPlugin {
	
	public static int getCoins(UUID uuid) {
		
		return SQLApi.getCoins(uuid);
		
	}
	
	public static void setCoins(UUID uuid, int coins) {
		
		SQLApi.setCoins(uuid, coins);
		
	}
	
	public static void addCoins(UUID uuid, int coins) {
		
		SQLApi.addCoins(uuid, coins);
		
	}
	
	public static void removeCoins(UUID uuid, int coins) {
		
		SQLApi.removeCoins(uuid, coins);
		
	}
	public static void resetCoins(UUID uuid) {
		
		setCoins(uuid, main.startCoins);
		
	}
}
