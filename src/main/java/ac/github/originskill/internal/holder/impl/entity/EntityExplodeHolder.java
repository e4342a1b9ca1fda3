/*
 * Carries one EntityExplodeEvent for the skill system; the public field e exposes the event
 * itself, and name() gives the fixed label the holder goes by.
 */
package ac.github.originskill.internal.holder.impl.entity;

import ac.github.originskill.internal.base.event.CancelImpl;
import ac.github.originskill.internal.holder.EventHolder;

import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * Wraps an entity explosion; cancelling through CancelImpl cancels the explosion itself.
 */
public class EntityExplodeHolder implements EventHolder, CancelImpl {

    public EntityExplodeEvent e;

    public EntityExplodeHolder(EntityExplodeEvent e) {
        this.e = e;
    }

    @Override
    public Cancellable getCancellable() {
        return e;
    }

    @Override
    public String name() {
        // The label equals the class's simple name.
        return "EntityExplodeHolder";
    }
}
