/*
 * Passes when the simple name of the wrapper entity's runtime class equals, ignoring case, the
 * value read with a null key, which defaults to the empty string.
 */
package ac.github.originskill.internal.condition.impl.entity;

import ac.github.originskill.internal.condition.node.ConditionNode;

public class TypeNode extends ConditionNode {

    @Override
    public boolean screen(Wrapper wrapper) {
        String string = wrapper.config.getString(null, "");
        return wrapper.entity.getClass().getSimpleName().equalsIgnoreCase(string);
    }

    @Override
    public String key() {
        return "type";
    }
}
