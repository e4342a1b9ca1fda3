/*
 * Sends the string under the config's null key to every entity target as a chat message. The
 * string falls back to empty and is read again for each target.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;

public class Tell implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        StringLineConfig config = wrapper.config;
        objectiveEnums.stream().filter(objectiveEnum -> objectiveEnum instanceof EntityEnum).forEach(objectiveEnum -> ((EntityEnum) objectiveEnum).livingEntity.sendMessage(config.getString(null,"")));
    }
}
