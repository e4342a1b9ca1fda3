/*
 * Supplies skill targets from an interact event. When the cast came from an InteractHolder
 * wrapping a PlayerInteractAtEntityEvent, and the clicked entity is living, that entity becomes
 * the only target.
 */
package ac.github.originskill.internal.holder.impl.interact;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;

public class InteractObjective implements Objective {
    @Override
    public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {
        EventHolder holder = event.holder;
        if (holder instanceof InteractHolder) {
            InteractHolder interactHolder = ((InteractHolder) holder);
            Event interactEvent = interactHolder.event;
            if (interactEvent instanceof PlayerInteractAtEntityEvent) {
                PlayerInteractAtEntityEvent e = (PlayerInteractAtEntityEvent) interactEvent;
                // A clicked entity that is not a LivingEntity yields no target.
                if (e.getRightClicked() instanceof LivingEntity) {
                    // Exactly one EntityEnum wraps the clicked entity, and the returned fixed-size
                    // list cannot be added to.
                    return Arrays.asList(new EntityEnum(e.getRightClicked()));
                }
            }
        }
        // Every case that does not match returns a new empty list rather than null, so callers can
        // iterate over the result directly.
        return new ArrayList<>();
    }
}
