/*
 * On every player join, passes the player's UUID to SQLApi.createPlayer; main registers this
 * listener during plugin enable.
 */
package net.Mivebex.Listener;

import net.Mivebex.CoinsAPI.SQLApi;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinLeaveListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		SQLApi.createPlayer(p.getUniqueId());
	}
	
}
