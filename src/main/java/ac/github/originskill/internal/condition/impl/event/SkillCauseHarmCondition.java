/*
 * Passes only for a SkillCauseHarmHolder whose cause equals the configured "cause", ignoring case.
 */
package ac.github.originskill.internal.condition.impl.event;

import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.SkillCauseHarmHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

public class SkillCauseHarmCondition extends ConditionNode {
    @Override
    public boolean screen(Wrapper wrapper) {
        EventHolder holder = wrapper.holder;
        if (holder instanceof SkillCauseHarmHolder) {
            SkillCauseHarmHolder skillCauseHarmHolder = (SkillCauseHarmHolder) holder;
            String cause = skillCauseHarmHolder.cause;
            StringLineConfig config = wrapper.config;
            // Without a "cause" key the condition fails rather than matching every cause. No
            // null-key default form is read here.
            if (config.containsKey("cause")) {
                return config.getString("cause").equalsIgnoreCase(cause);
            }
        }
        return false;
    }

    @Override
    public String key() {
        return "skill-cause-harm";
    }
}
