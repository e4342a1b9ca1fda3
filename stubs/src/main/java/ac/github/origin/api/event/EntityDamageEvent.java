// Stand-in for UmbrellaAttribute: fired for each hit between living entities, before its damage is set.
package ac.github.origin.api.event;

import ac.github.origin.internal.attribute.base.event.DamageEvent;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityDamageEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final DamageEvent damageEvent;
    private final DamageType mode;

    public EntityDamageEvent(DamageEvent damageEvent, DamageType mode) {
        this.damageEvent = damageEvent;
        this.mode = mode;
    }

    public DamageEvent getDamageEvent() {
        return damageEvent;
    }

    public DamageType getMode() {
        return mode;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
