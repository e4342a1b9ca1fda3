/*
 * Marks the triggering event as cancelled when this action runs, but only when the event's holder
 * is a CancelImpl; with any other holder the action does nothing.
 */
package ac.github.originskill.internal.action.impl.event;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.base.event.CancelImpl;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.skill.Skill;

public class Cancel implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        SkillCastEvent event = wrapper.event;
        EventHolder holder = event.holder;
        if (holder instanceof CancelImpl) {
            ((CancelImpl) holder).getCancellable().setCancelled(true);
        }
    }
}
