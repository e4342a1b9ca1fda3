/*
 * Carries one Origin damage event through skill casting. It keeps the outer event plus its inner
 * DamageEvent in public fields, which conditions and actions read and change.
 */
package ac.github.originskill.internal.hook.umbrella;

import ac.github.origin.api.event.EntityDamageEvent;
import ac.github.origin.internal.attribute.base.event.DamageEvent;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.damage.DamageHolderInterface;

import org.bukkit.entity.LivingEntity;

public class UmbrellaDamageHolder implements EventHolder, DamageHolderInterface {

    public EntityDamageEvent entityDamageEvent;
    public DamageEvent damageEvent;

    public UmbrellaDamageHolder(EntityDamageEvent entityDamageEvent) {
        this.entityDamageEvent = entityDamageEvent;
        // The inner event is cached once here. getExecutor and getDefender instead re-read
        // getDamageEvent on each call.
        this.damageEvent = entityDamageEvent.getDamageEvent();
    }

    @Override
    public String name() {
        return "UmbrellaDamageHolder";
    }

    @Override
    public LivingEntity getExecutor() {
        return entityDamageEvent.getDamageEvent().getExecutor();
    }

    @Override
    public LivingEntity getDefender() {
        return entityDamageEvent.getDamageEvent().getDefender();
    }
}
