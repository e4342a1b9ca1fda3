// Stand-in for PlaceholderAPI: fills %identifier_params% placeholders from the registered expansions.
package me.clip.placeholderapi;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    /** %identifier_params%: the identifier runs up to the first '_' and holds no space. */
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_\\s]+)_([^%]*)%");

    private static final Map<String, PlaceholderExpansion> EXPANSIONS = new ConcurrentHashMap<>();

    private PlaceholderAPI() {
    }

    /**
     * Replaces each placeholder with its expansion's answer. Unknown identifiers and null answers
     * leave the placeholder as it is.
     */
    public static String setPlaceholders(OfflinePlayer player, String text) {
        if (text == null || text.indexOf('%') < 0) {
            return text;
        }
        Player online = online(player);
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            PlaceholderExpansion expansion = EXPANSIONS.get(matcher.group(1).toLowerCase(Locale.ROOT));
            String answer = expansion == null ? null : expansion.onPlaceholderRequest(online, matcher.group(2));
            matcher.appendReplacement(out, Matcher.quoteReplacement(answer == null ? matcher.group() : answer));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * Registers an expansion under its identifier, ignoring case; one with the same identifier is
     * replaced. Returns false when the expansion has no identifier.
     */
    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        String identifier = expansion.getIdentifier();
        if (identifier == null || identifier.isEmpty()) {
            return false;
        }
        EXPANSIONS.put(identifier.toLowerCase(Locale.ROOT), expansion);
        return true;
    }

    private static Player online(OfflinePlayer player) {
        if (player == null || !player.isOnline()) {
            return null;
        }
        return player instanceof Player ? (Player) player : player.getPlayer();
    }
}
