// Stand-in for PlaceholderAPI: the base class of a placeholder expansion.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /**
     * The text for %identifier_params%; player is null when the player is offline. Null, the
     * answer of an expansion that does not override this, leaves the placeholder as it is.
     */
    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    /** Registers this expansion under its identifier (ignoring case), replacing any earlier one. */
    public boolean register() {
        return PlaceholderAPI.registerExpansion(this);
    }
}
