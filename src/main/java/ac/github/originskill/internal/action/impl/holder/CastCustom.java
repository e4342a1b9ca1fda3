/*
 * Starts a new asynchronous cast for the same entity, wrapping this action's own line config in a
 * CustomHolder so that config drives the follow-up cast.
 */
package ac.github.originskill.internal.action.impl.holder;

import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.impl.CustomHolder;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

public class CastCustom implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        // An empty config starts no cast.
        if (!config.isEmpty()) {
            CustomHolder customHolder = new CustomHolder(config);
            OriginSkillAPI.asyncCast(wrapper.entity,customHolder);
        }
    }

}
