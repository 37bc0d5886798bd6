// Stand-in for PlaceholderAPI's EZPlaceholderHook (see README.md).
package me.clip.placeholderapi.external;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {

    private static final Map<String, EZPlaceholderHook> hooks = new HashMap<>();
    private static final Pattern placeholder = Pattern.compile("%([^%_]+)_([^%]+)%");
    private final String identifier;

    /**
     * This stub ignores the plugin argument and keeps only the identifier, while PlaceholderAPI's
     * hook keeps the plugin as well.
     */
    public EZPlaceholderHook(Plugin plugin, String identifier) {
        this.identifier = identifier;
    }

    public abstract String onPlaceholderRequest(Player player, String identifier);

    public void hook() {
        hooks.put(identifier.toLowerCase(), this);
    }

    /** Sets each placeholder of text that a hook answers; the others stay as they are. */
    public static String setPlaceholders(Player player, String text) {
        return placeholder.matcher(text).replaceAll(match -> {
            EZPlaceholderHook hook = hooks.get(match.group(1).toLowerCase());
            String value = hook == null ? null : hook.onPlaceholderRequest(player, match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        });
    }
}
