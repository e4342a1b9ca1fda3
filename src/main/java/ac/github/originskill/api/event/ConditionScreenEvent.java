/*
 * Bukkit event reporting the outcome of one condition check. It carries the entity, the matched
 * condition node and the event holder, optionally the item skill and item stack, and a result that
 * listeners may overwrite. OriginSkillAPI reads result back after firing the event, so a
 * listener's change decides whether the condition passes.
 */
package ac.github.originskill.api.event;

import ac.github.icore.internal.event.EventAdapter;
import ac.github.originskill.internal.ItemSkill;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class ConditionScreenEvent extends EventAdapter {

    // --------------------- Listener ---------------------

    private static final HandlerList handlers = new HandlerList();

    // --------------------- Handler ---------------------

    public static HandlerList getHandlerList() {
        // Bukkit requires a static getHandlerList on each event class; both accessors return the
        // one shared list.
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public ItemStack itemStack;

    public Entity entity;

    public ItemSkill itemSkill;

    public ConditionNode conditionNode;

    public EventHolder holder;

    /**
     * When OriginSkillAPI sets this, it already reflects any "!" negation.
     */
    public boolean result;

    public ConditionScreenEvent(ItemStack itemStack, Entity entity, ItemSkill itemSkill, ConditionNode conditionNode, EventHolder holder, boolean result) {
        this.itemStack = itemStack;
        this.entity = entity;
        this.itemSkill = itemSkill;
        this.conditionNode = conditionNode;
        this.holder = holder;
        this.result = result;
    }

    /**
     * Leaves itemStack null.
     */
    public ConditionScreenEvent(Entity entity, ItemSkill itemSkill, ConditionNode conditionNode, EventHolder holder, boolean result) {
        this.entity = entity;
        this.itemSkill = itemSkill;
        this.conditionNode = conditionNode;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public String toString() {
        return "ConditionScreenEvent{" +
                "conditionNode=" + conditionNode +
                ", holder=" + holder +
                ", result=" + result +
                '}';
    }
}
