// Stand-in for UmbrellaAttribute: works out the damage of each hit between living entities.
package ac.github.origin.internal.listener;

import ac.github.origin.api.event.DamageType;
import ac.github.origin.api.event.EntityDamageEvent;
import ac.github.origin.internal.attribute.base.event.DamageEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageListener implements Listener {

    /**
     * Lets listeners of EntityDamageEvent change both sides' attributes and the base damage, then
     * sets the hit's damage to base + executor's damage - defender's defense, not below 0.
     */
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        if (event.isCancelled() || !(event.getEntity() instanceof LivingEntity)) {
            return;
        }
        LivingEntity executor = executorOf(event.getDamager());
        if (executor == null) {
            return;
        }
        DamageEvent damageEvent = new DamageEvent(executor, (LivingEntity) event.getEntity(), event.getDamage());
        Bukkit.getPluginManager().callEvent(new EntityDamageEvent(damageEvent, modeOf(event)));
        double damage = damageEvent.getDamage()
                + damageEvent.getExecutorInformation().get("damage")
                - damageEvent.getDefenderInformation().get("defense");
        event.setDamage(Math.max(0, damage));
    }

    /** The damager itself, or a projectile's shooter; null when that is not a living entity. */
    private static LivingEntity executorOf(Entity damager) {
        Object executor = damager instanceof Projectile ? ((Projectile) damager).getShooter() : damager;
        return executor instanceof LivingEntity ? (LivingEntity) executor : null;
    }

    private static DamageType modeOf(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Projectile) {
            return DamageType.PROJECTILE;
        }
        if (event.getClass() != EntityDamageByEntityEvent.class
                || event.getCause() == org.bukkit.event.entity.EntityDamageEvent.DamageCause.CUSTOM) {
            return DamageType.SKILL;
        }
        if (event.getCause() == org.bukkit.event.entity.EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
            return DamageType.MELEE;
        }
        return DamageType.OTHER;
    }
}
