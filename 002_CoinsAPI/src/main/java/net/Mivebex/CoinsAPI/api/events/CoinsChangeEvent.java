/*
 * Bukkit event recording a coin change for one player: the player's UUID plus the totals before
 * and after. Listeners are registered through the single static handler list that both getHandlers
 * and getHandlerList return.
 */
package net.Mivebex.CoinsAPI.api.events;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CoinsChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private UUID UUID;
    private Integer OldCoins;
    private Integer NewCoins;

    public CoinsChangeEvent(UUID PlayerUUID, Integer OldCoins, Integer NewCoins) {
        this.UUID = PlayerUUID;
        this.OldCoins = OldCoins;
        this.NewCoins = NewCoins;
    }

    public Player getPlayer() {
        // Looks the player up by UUID at call time, so this is null if the player is not online.
        return Bukkit.getPlayer(UUID);
    }

    public UUID getPlayerUUID() {
        return this.UUID;
    }

    public Integer getOldCoins() {
        return this.OldCoins;
    }

    public Integer getNewCoins() {
        return this.NewCoins;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
