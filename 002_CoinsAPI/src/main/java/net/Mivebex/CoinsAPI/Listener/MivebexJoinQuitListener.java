/*
 * On every join, CoinsAPI.createPlayer is called so the player has a coin record, and a version
 * notice goes to one fixed UUID.
 */
package net.Mivebex.CoinsAPI.Listener;

import net.Mivebex.CoinsAPI.MivebexMain;
import net.Mivebex.CoinsAPI.api.CoinsAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MivebexJoinQuitListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        CoinsAPI.createPlayer(event.getPlayer().getUniqueId());
        // The UUID is compared as a string, so only that exact UUID gets the message.
        if(event.getPlayer().getUniqueId().toString().equals("00000000-0000-0000-0000-000000000000")) {
            event.getPlayer().sendMessage("§7[§bCoinsDev§7.§bexample§7] §aDieser Server nutzt deine CoinsAPI. [v" + MivebexMain.instance.getDescription().getVersion() + "]");
        }
    }
}
