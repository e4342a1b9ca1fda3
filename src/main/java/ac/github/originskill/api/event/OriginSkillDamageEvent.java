/*
 * A separate damage event type that listeners can recognise with instanceof. It declares no
 * handler list of its own, so Bukkit delivers it to listeners of its parent damage events.
 */
package ac.github.originskill.api.event;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class OriginSkillDamageEvent extends EntityDamageByEntityEvent {

    public OriginSkillDamageEvent(Entity damager, Entity damagee, EntityDamageEvent.DamageCause cause, double damage) {
        super(damager, damagee, cause, damage);
    }
}
