package ac.github.originskill.internal.objective.impl;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class Target implements Objective, Listener {
    /**
     * Maps each living attacker to the last living entity it damaged. A later hit overwrites the
     * earlier one. An attacker the server no longer holds (logged out, unloaded) drops out.
     */
    public static Map<Entity, Entity> map = new WeakHashMap<>();

    @Override
    public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {
        List<ObjectiveEnum> list = new ArrayList<>();
        // The list is empty until the caster has damaged something, or once that target has died.
        if (map.containsKey(livingEntity)) {
            list.add(new EntityEnum(map.get(livingEntity)));
        }
        return list;
    }

    @EventHandler
    void onEntityDamage(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        Entity entity = event.getEntity();
        // On a ranged hit the projectile is the damager, so a shot records no target.
        if (damager instanceof LivingEntity && entity instanceof LivingEntity) {
            map.put(damager, entity);
        }
    }

    @EventHandler
    void onEntityDeath(EntityDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // Clears the dead entity's own last target.
        map.remove(entity);
        // drop every attacker whose target was the dead entity
        map.entrySet().removeIf(entry -> entry.getValue().equals(entity));

    }
}
