/*
 * Strikes lightning at every target that has a location, and can also damage living entities
 * around each strike. The "effect" flag chooses a visual-only strike or a real one. A nonzero
 * "damage" hits every living entity in a box of half-size "range" around the point, queued through
 * SkillTask.execute. A harm notice is raised once per damaging strike.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.impl.SkillCauseHarmHolder;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.bukkit.SkillTask;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class Lightning implements Action {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        StringLineConfig config = wrapper.config;
        objectiveEnums.forEach(objectiveEnum -> {
            Location location = objectiveEnum.location();
            // Targets without a location are skipped entirely, so they get no strike, no damage
            // and no harm call.
            if (location != null){
                boolean effect = config.getBoolean("effect",false);
                if (effect){
                    // The strikes themselves run on the calling thread, not through SkillTask.
                    location.getWorld().strikeLightningEffect(location);
                } else {
                    location.getWorld().strikeLightning(location);
                }
                double damage = config.getDouble("damage",0);
                double range = config.getDouble("range",1);
                // Any nonzero value, including a negative one, takes this path. For example, with
                // range 2 the box spans 2 blocks each way on every axis around the strike.
                if (damage != 0){
                    Collection<Entity> nearbyEntities = location.getWorld().getNearbyEntities(location, range, range, range);
                    nearbyEntities.forEach(entity -> {
                        if (entity instanceof LivingEntity){
                            SkillTask.execute(() -> ((LivingEntity)entity).damage(damage));
                        }
                    });
                    // With three located targets and nonzero damage, this runs three times in one
                    // execution.
                    SkillCauseHarmHolder.call(wrapper);
                }
            }
        });
    }
}
