/*
 * Deals a fixed amount of damage to every living entity among the targets, then raises a harm
 * notice for the cast. The amount must be positive or the action does nothing, including no harm
 * call. Each damage call is queued through SkillTask.execute, while SkillCauseHarmHolder.call runs
 * once per execution right after queuing, whatever the number of living targets.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.impl.SkillCauseHarmHolder;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.bukkit.SkillTask;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class Damage implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        // The default form reads the null key and the full form reads "value". Both fall back to
        // 0, which disables the action.
        double amount = config.isDef ? config.getDouble(null,0D) : config.getDouble("value",0D);
        if (amount > 0){
            List<ObjectiveEnum> collect = objectiveEnums.stream().filter(objectiveEnum -> objectiveEnum instanceof EntityEnum).collect(Collectors.toList());
            for (ObjectiveEnum objectiveEnum : collect){
                EntityEnum entityEnum = (EntityEnum) objectiveEnum;
                Entity livingEntity = entityEnum.livingEntity;
                if (livingEntity instanceof LivingEntity){
                    SkillTask.execute(() -> ((LivingEntity) livingEntity).damage(amount));
                }
            }
            // Called once after all hits are queued. It is also called when no target was a living
            // entity.
            SkillCauseHarmHolder.call(wrapper);
        }
    }
}
