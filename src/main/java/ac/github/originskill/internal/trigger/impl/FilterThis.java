/*
 * Drops the acting entity itself from the target set, so an effect leaves out its own source.
 */
package ac.github.originskill.internal.trigger.impl;

import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.trigger.Trigger;

import java.util.LinkedHashSet;

import org.bukkit.entity.Entity;

public class FilterThis implements Trigger {

    @Override
    public void doFilter(Entity livingEntity, StringLineConfig config, LinkedHashSet<ObjectiveEnum> objectiveEnums) {
        // 删除 这个 生物
        objectiveEnums.removeIf(objectiveEnum -> {
            if (objectiveEnum instanceof EntityEnum) {
                // Matching uses equals against the entity passed to doFilter. Objectives that are
                // not entities are always kept.
                return ((EntityEnum) objectiveEnum).livingEntity.equals(livingEntity);
            }
            return false;
        });
    }

}
