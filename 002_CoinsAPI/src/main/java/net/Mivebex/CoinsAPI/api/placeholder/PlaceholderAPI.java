/*
 * PlaceholderAPI hook that resolves only the "coins" identifier, returning the player's current
 * balance from CoinsAPI as a string.
 */
package net.Mivebex.CoinsAPI.api.placeholder;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import net.Mivebex.CoinsAPI.api.CoinsAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlaceholderAPI extends EZPlaceholderHook {

    public PlaceholderAPI(Plugin plugin, String identifier) {
        super(plugin, identifier);
    }

    @Override
    public String onPlaceholderRequest(Player p, String identifier) {
        if (p != null) {
            if (identifier.equals("coins")) {
                return String.valueOf(CoinsAPI.getCoins(p.getUniqueId()));
            }
        }
        // Null is returned both when no player is given and for any identifier other than "coins".
        return null;
    }

}
