/*
 * Creates the store and cooldown placeholder expansions, but only when PlaceholderAPI is enabled,
 * so neither is touched without that plugin.
 */
package ac.github.originskill.hook;

import ac.github.icore.internal.service.annotation.Bean;

import org.bukkit.Bukkit;

@Bean(value = "origin-skill-placeholderapi-hook")
public class PlaceholderHook {

    public PlaceholderHook() {

        if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new StorePlaceholder();
            new CooldownPlaceholder();
        }

    }
}
