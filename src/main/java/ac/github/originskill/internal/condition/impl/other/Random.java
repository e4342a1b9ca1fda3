/*
 * Passes with the configured probability, since Math.random() falls in [0, 1). A chance of 0.25
 * passes about one screen in four, 0 or a missing value never passes, and 1 or more always passes.
 */
package ac.github.originskill.internal.condition.impl.other;

import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.skill.config.StringLineConfig;

public class Random extends ConditionNode {

    @Override
    public boolean screen(Wrapper wrapper) {
        StringLineConfig config = wrapper.config;
        double chance = config.getDouble(null, 0D);
        return Math.random() < chance;
    }

    @Override
    public String key() {
        return "random";
    }
}
