/*
 * Lists the entities in a box around a location, and deals damage given either as a fixed amount
 * or as a percentage of current health.
 */
package ac.github.originskill.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class EntityUtil {

    public static List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        // The box reaches x, y and z blocks from the location along each axis. The result is a new
        // ArrayList, so callers may remove entries from it.
        return new ArrayList<>(location.getWorld().getNearbyEntities(location, x, y, z));
    }

    public static List<Entity> getNearbyEntities(Location location, double range) {
        return getNearbyEntities(location, range, range, range);
    }

    public static void damage(LivingEntity livingEntity, String damage, boolean armor) {
        double damageValue;
        // A trailing % takes that share of current health: "50%" on an entity at 20 health deals
        // 10.
        if (damage.endsWith("%")) {
            damageValue = livingEntity.getHealth() * (Double.parseDouble(damage.substring(0, damage.length() - 1)) / 100);
        } else {
            damageValue = Double.parseDouble(damage);
        }
        // A negative amount does nothing, and a malformed number throws NumberFormatException.
        if (damageValue < 0) return;
        if (armor) {
            livingEntity.damage(damageValue);
        } else {
            // Without armor, health is set directly and the amount is capped at current health, so
            // health never goes below zero.
            damageValue = Math.min(damageValue, livingEntity.getHealth());
            livingEntity.setHealth(livingEntity.getHealth() - damageValue);
        }


    }
}
