/*
 * Reuses the targets already gathered for the skill whose harm set off this cast, read from the
 * event's holder.
 */
package ac.github.originskill.internal.objective.impl;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.SkillCauseHarmHolder;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class SkillCauseHarmObjective implements Objective {
    @Override
    public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {
         EventHolder holder = event.holder;
        // Only a SkillCauseHarmHolder carries those targets. Any other holder, including null,
        // gives an empty list.
        if (holder instanceof SkillCauseHarmHolder){
            SkillCauseHarmHolder skillCauseHarmHolder = (SkillCauseHarmHolder) holder;
            // The wrapper's own list is returned without copying, so changes made by the caller
            // reach it.
            return skillCauseHarmHolder.skillWrapper.objectiveEnums;
        }
        return new ArrayList<>();
    }
}
