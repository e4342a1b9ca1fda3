/*
 * Casting context shared by the cast events. It is a plain object, not itself a Bukkit event,
 * holding the entity, item skill, origin entry, skill parameter and triggering holder. Pre and
 * Post are the Bukkit events fired around one parameter's skill lines, and both wrap this same
 * context. Their nested Holder classes turn the context into an EventHolder whose fixed name item
 * skill entries can list as a trigger. LineStringCastPost pairs one skill line's wrapper with the
 * context.
 */
package ac.github.originskill.api.event;

import ac.github.originskill.internal.ItemSkill;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.SkillHolder;
import ac.github.originskill.internal.skill.Skill;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkillCastEvent {

    public Entity entity;

    public ItemSkill itemSkill;

    public ItemSkill.OriginEntry originEntry;

    public ItemSkill.SkillParameter skillParameter;

    public EventHolder holder;

    public SkillCastEvent(Entity entity, ItemSkill itemSkill, ItemSkill.OriginEntry originEntry, ItemSkill.SkillParameter skillParameter, EventHolder holder) {
        this.entity = entity;
        this.itemSkill = itemSkill;
        this.originEntry = originEntry;
        this.skillParameter = skillParameter;
        this.holder = holder;
    }

    public static class Pre extends Event implements Cancellable {

        // --------------------- Listener ---------------------

        private static final HandlerList handlers = new HandlerList();

        // --------------------- Handler ---------------------

        public static HandlerList getHandlerList() {
            return handlers;
        }

        @Override
        public HandlerList getHandlers() {
            return handlers;
        }

        /**
         * Public so it can be set directly; setCancelled writes the same field, and OriginSkillAPI
         * reads it after the event to skip the parameter.
         */
        public boolean cancel;

        public SkillCastEvent wrapper;

        public Pre(SkillCastEvent wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public boolean isCancelled() {
            return cancel;
        }

        @Override
        public void setCancelled(boolean cancel) {
            this.cancel = cancel;
        }

        /**
         * Its name is compared case-insensitively with entries' event names, so listing
         * "SkillCastPreHolder" makes an entry fire before another cast's skill lines. The event
         * field gives those skills the triggering cast.
         */
        public static class Holder implements EventHolder, SkillHolder {

            public SkillCastEvent event;

            public Holder(SkillCastEvent event) {
                this.event = event;
            }

            @Override
            public String name() {
                return "SkillCastPreHolder";
            }
        }
    }

    public static class Post extends Event {

        // --------------------- Listener ---------------------

        private static final HandlerList handlers = new HandlerList();

        // --------------------- Handler ---------------------

        public static HandlerList getHandlerList() {
            return handlers;
        }

        @Override
        public HandlerList getHandlers() {
            return handlers;
        }

        public SkillCastEvent wrapper;

        public Post(SkillCastEvent wrapper) {
            this.wrapper = wrapper;
        }

        /**
         * Dispatched after the Post Bukkit event, so entries naming "SkillCastPostHolder" run once
         * the triggering parameter's skill lines have been cast.
         */
        public static class Holder implements EventHolder, SkillHolder {

            public SkillCastEvent event;

            public Holder(SkillCastEvent event) {
                this.event = event;
            }

            @Override
            public String name() {
                return "SkillCastPostHolder";
            }
        }
    }

    /**
     * Bukkit event with its own handler list, holding one skill line's wrapper and the surrounding
     * cast context.
     */
    public static class LineStringCastPost extends Event {

        // --------------------- Listener ---------------------

        private static final HandlerList handlers = new HandlerList();

        // --------------------- Handler ---------------------

        public static HandlerList getHandlerList() {
            return handlers;
        }

        @Override
        public HandlerList getHandlers() {
            return handlers;
        }

        public Skill.SkillWrapper skillWrapper;

        public SkillCastEvent castEvent;

        public LineStringCastPost(Skill.SkillWrapper skillWrapper, SkillCastEvent castEvent) {
            this.skillWrapper = skillWrapper;
            this.castEvent = castEvent;
        }
    }
}
