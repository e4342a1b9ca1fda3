/*
 * Queues one skill hit on SkillTask, so nothing happens until its next tick. Then an
 * OriginSkillDamageEvent carrying the amount is fired. The damage read back from it after
 * listeners have run is dealt to the target when it is a LivingEntity; any other target only gets
 * the event.
 */
package ac.github.originskill.internal.skill.bukkit;

import ac.github.originskill.api.event.OriginSkillDamageEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;

public class SkillDamage {

    public Entity source;
    public Entity target;
    public double amount;

    public SkillDamage(Entity source, Entity target, double amount) {
        this.source = source;
        this.target = target;
        this.amount = amount;
    }

    public void send() {
        SkillTask.execute(() -> {
            OriginSkillDamageEvent entityDamageByEntityEvent = new OriginSkillDamageEvent(source, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount);
            Bukkit.getPluginManager().callEvent(entityDamageByEntityEvent);
            double damage = entityDamageByEntityEvent.getDamage();
            if (target instanceof LivingEntity) ((LivingEntity) target).damage(damage);
        });
    }
}
