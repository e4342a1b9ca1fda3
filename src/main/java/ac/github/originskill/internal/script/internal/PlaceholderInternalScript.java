/*
 * Replaces PlaceholderAPI placeholders in a block's text when the caster is a player.
 */
package ac.github.originskill.internal.script.internal;

import ac.github.originskill.internal.skill.Skill;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlaceholderInternalScript implements InternalScript {
    @Override
    public String execute(Entity caster, Skill.SkillWrapper wrapper, String string) {
        try {
            // The text comes back unchanged when PlaceholderAPI is not enabled or the caster is
            // not a player.
            return Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") && caster instanceof Player ? PlaceholderAPI.setPlaceholders((OfflinePlayer) caster, string) : string;
        } catch (NullPointerException e) {
            // A NullPointerException during replacement is reported on the console, and the text
            // is returned unchanged.
            System.out.println("错误的PAPI格式 " + string + ".");
            return string;
        }
    }

    @Override
    public String name() {
        return "papi";
    }
}
