/*
 * Connects Origin damage events to skill casting. Building the listener registers the umbrella
 * conditions and the two actions. Each damage event then casts the attacker's skills first, then
 * the defender's.
 */
package ac.github.originskill.internal.hook.umbrella;

import ac.github.origin.api.event.EntityDamageEvent;
import ac.github.origin.internal.attribute.base.event.DamageEvent;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.condition.Conditions;
import ac.github.originskill.internal.hook.umbrella.action.AddAttribute;
import ac.github.originskill.internal.hook.umbrella.action.OperationDamage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class UmbrellaDamageListener implements Listener {

    public UmbrellaDamageListener() {
        // UmbrellaItemCondition is registered here at top level and is also a child of
        // DamageCondition.
        Conditions.register(new DamageCondition(), new UmbrellaItemCondition());
        new AddAttribute().register("ua.attrs");
        new OperationDamage().register("ua.damage");
    }

    @EventHandler
    void onDamage(EntityDamageEvent e) {
        DamageEvent damageEvent = e.getDamageEvent();
        UmbrellaDamageHolder damageHolder = new UmbrellaDamageHolder(e);

        // Both casts share one holder, so any change the attacker's skills make to the damage
        // event is seen by the defender's skills.
        OriginSkillAPI.cast(damageEvent.getExecutor(), damageHolder);
        OriginSkillAPI.cast(damageEvent.getDefender(), damageHolder);
    }
}
