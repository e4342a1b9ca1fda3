/*
 * Matches a CustomHolder's own config against the condition's config: each condition key that the
 * event config also holds must have an equal string form, ignoring case.
 */
package ac.github.originskill.internal.condition.impl.event;

import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.CustomHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.Map;

public class CustomCondition extends ConditionNode {

    @Override
    public boolean screen(Wrapper wrapper) {
        EventHolder holder = wrapper.holder;
        if (holder instanceof CustomHolder) {
            CustomHolder customHolder = (CustomHolder) holder;
            StringLineConfig config = wrapper.config;
            StringLineConfig customConfig = customHolder.config;
            for (Map.Entry<String, Object> entry : config.entrySet()) {
                // Keys missing from the event config are skipped, so {type: fire} passes for the
                // event {type: FIRE, power: 3}, and an empty condition passes any CustomHolder.
                if (customConfig.containsKey(entry.getKey())) {
                    Object o = customConfig.get(entry.getKey());
                    if (!entry.getValue().toString().equalsIgnoreCase(o.toString())) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String key() {
        return "custom";
    }
}
