/*
 * Sets the cancelled flag of the inventory click behind the current event from the action's
 * unkeyed boolean value, which is false when unset.
 */
package ac.github.originskill.internal.action.impl.inventory;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.impl.inventory.InventoryClickHolder;
import ac.github.originskill.internal.skill.Skill;

public class ClickInventory implements Action {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        boolean cancelled = wrapper.config.getBoolean(null, false);
        // The cast requires the event's holder to be an InventoryClickHolder.
        InventoryClickHolder inventoryClickHolder = (InventoryClickHolder) wrapper.event.holder;
        inventoryClickHolder.e.setCancelled(cancelled);
    }

    @Override
    public Type type() {
        return Type.AIR;
    }
}
