/*
 * Selects the living entities near the caster's location, using a radius read from the config
 * line.
 */
package ac.github.originskill.internal.objective.impl;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.util.EntityUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class Range implements Objective {
    @Override
    public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {
        List<ObjectiveEnum> objectiveEnums = new ArrayList<>();
        // The radius is read with a null key and defaults to 0 when the value is absent.
        double range = config.getDouble(null,0D);
        List<Entity> nearbyEntities = EntityUtil.getNearbyEntities(livingEntity.getLocation(), range);
        // Non-living entities such as items are dropped. The caster is not filtered out here, so
        // whether it appears depends on what EntityUtil.getNearbyEntities returns.
        nearbyEntities.stream().filter(entity -> entity instanceof LivingEntity).forEach(entity -> {
            objectiveEnums.add(new EntityEnum(entity));
        });
        return objectiveEnums;
    }
}
