/*
 * Helper object handed to scripts, with plugin lookups, class access, PlaceholderAPI text,
 * conditions, skill actions, logging and number reading from item lore. One instance is created on
 * the first request and reused. The lore helpers build on each other: getValue takes the first
 * result of getValues, which scans only the lore lines that contain a given marker.
 */
package ac.github.originskill.internal.script;

import ac.github.icore.internal.item.ItemBuilder;
import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.skill.Skill;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jdk.dynalink.beans.StaticClass;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ScriptCommon {
    /**
     * Matches positive numbers: an integer or decimal starting with 1-9, or 0. followed by digits
     * that end in a nonzero digit; in "Damage 12.5 +0.25" it finds 12.5 and 0.25, and a bare 0 is
     * skipped.
     */
    public static Pattern numberPattern = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");

    static ScriptCommon instance;

    public static ScriptCommon getInstance() {
        // Created lazily on the first call and returned for every later call.
        if (instance == null) instance = new ScriptCommon();
        return instance;
    }

    public boolean isPlugin(String plugin) {
        return Bukkit.getPluginManager().isPluginEnabled(plugin);
    }

    public Plugin plugin(String s) {
        return Bukkit.getPluginManager().getPlugin(s);
    }

    /**
     * Wraps the named class so scripts can reach its static members and constructors; an unknown
     * class name prints the stack trace and returns null.
     */
    public StaticClass staticClass(String className) {
        try {
            return StaticClass.forClass(Class.forName(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object papi(LivingEntity entity, String string, Object def) {
        try {
            if (!(entity instanceof Player)) return def;
            Player player = (Player) entity;
            String s = PlaceholderAPI.setPlaceholders(player, string);
            // Returns def for non-player entities and when the result equals the input ignoring
            // case, that is, when no placeholder was replaced; any exception gives null instead of
            // def.
            return s.equalsIgnoreCase(string) ? def : s;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean condition(LivingEntity entity, String condition) {
        return OriginSkillAPI.screenCondition(entity, condition, null, null);
    }

    public void runAction(LivingEntity entity, String actions) {
        // Parses the text as a skill and casts it from the entity with no target and an empty
        // completion callback.
        new Skill(actions).cast(entity, null, skillWrapper -> {
        });
    }

    public ItemBuilder itemBuilder() {
        return new ItemBuilder();
    }

    public void asyncRunAction(LivingEntity entity, String actions) {
        // Runs the same cast as a Bukkit asynchronous task, so it happens off the server main
        // thread and after this method has returned.
        new BukkitRunnable() {
            @Override
            public void run() {
                runAction(entity, actions);
            }
        }.runTaskAsynchronously(OriginSkill.instance);
    }

    public void debug(String string) {
        string = "[Debug] " + string;
        OriginSkill.instance.getLogger().log(Level.INFO, string);
    }

    public boolean hasLore(ItemStack itemStack, String string) {
        if (itemStack != null && itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore()) {
            return itemStack.getItemMeta().getLore().stream().anyMatch(s -> s.contains(string));
        }
        return false;
    }

    public String getValue(ItemStack itemStack, String string) {
        List<String> values = getValues(itemStack, string);
        return values.size() >= 1 ? values.get(0) : null;
    }

    /**
     * Collects every number from every lore line that contains the marker, in lore order; an item
     * with no meta or no lore gives an empty list, never null.
     */
    public List<String> getValues(ItemStack itemStack, String string) {
        List<String> values = new ArrayList<>();
        if (itemStack != null && itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore()) {
            List<String> lore = itemStack.getItemMeta().getLore();
            for (String s : lore) {
                if (s.contains(string)) {
                    Matcher matcher = numberPattern.matcher(s);
                    while (matcher.find()) {
                        values.add(matcher.group());
                    }
                }
            }
            return values;
        } else {
            return values;
        }
    }
}
