/*
 * Wraps a raw Bukkit interact event so that skills can inspect and cancel it. EntityHolder marks
 * the entity-click variant, which InteractCondition tells apart by its type. InteractEvent is a
 * separate custom Bukkit event that carries another event.
 */
package ac.github.originskill.internal.holder.impl.interact;

import ac.github.originskill.internal.base.event.CancelImpl;
import ac.github.originskill.internal.holder.EventHolder;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class InteractHolder implements EventHolder, CancelImpl {

    public Event event;

    public InteractHolder(Event event) {
        this.event = event;
    }

    @Override
    public String name() {
        return "InteractHolder";
    }

    @Override
    public Cancellable getCancellable() {
        // The cast succeeds only when the wrapped event implements Cancellable; otherwise it
        // throws ClassCastException.
        return (Cancellable) event;
    }

    public static class InteractEvent extends Event {

        /**
         * Bukkit finds handlers through the static getHandlerList, so both accessors return this
         * one shared list.
         */
        public static final HandlerList handlers = new HandlerList();
        public Event event;

        public InteractEvent(Event event) {
            this.event = event;
        }

        @Override
        public HandlerList getHandlers() {
            return handlers;
        }

        public static HandlerList getHandlerList() {
            return handlers;
        }
    }

    public static class EntityHolder extends InteractHolder {

        public EntityHolder(Event event) {
            super(event);
        }

        @Override
        public String name() {
            return "InteractEntityHolder";
        }
    }
}
