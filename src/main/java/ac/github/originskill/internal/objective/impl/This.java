/*
 * Selects only the caster itself.
 */
package ac.github.originskill.internal.objective.impl;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Entity;

public class This implements Objective {
    @Override
    public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {
        // singletonList is immutable, so adding to this result throws
        // UnsupportedOperationException, unlike the ArrayList built by Range or AllPlayer.
        return Collections.singletonList(new EntityEnum(livingEntity));
    }
}
