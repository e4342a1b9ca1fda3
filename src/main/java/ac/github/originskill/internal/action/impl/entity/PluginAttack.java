/*
 * Sends plugin-level damage from the caster to each entity target through SkillDamage. It
 * implements BaseUmbrellaAction rather than Action directly.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.hook.umbrella.action.BaseUmbrellaAction;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.bukkit.SkillDamage;

import org.bukkit.entity.Entity;

public class PluginAttack implements BaseUmbrellaAction {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        for (ObjectiveEnum objectiveEnum : wrapper.objectiveEnums){
            if (objectiveEnum instanceof EntityEnum){
                // The amount comes from the null key in the default form or from "value", with 0
                // as the default. It is read again for each target, and no positive check is made.
                double amount = wrapper.config.getDouble(wrapper.config.isDef ? null : "value",0D);
                Entity livingEntity = ((EntityEnum) objectiveEnum).livingEntity;
                // The caster is passed as the source and the target as the victim. One SkillDamage
                // is sent per entity target.
                new SkillDamage(wrapper.entity,livingEntity,amount).send();
            }
        }
    }
}
