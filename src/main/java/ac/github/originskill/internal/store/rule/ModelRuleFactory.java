/*
 * Hands out the value-pattern rule for a store type from a fixed, ordered list.
 */
package ac.github.originskill.internal.store.rule;

import ac.github.originskill.internal.store.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ModelRuleFactory {

    /**
     * 由该工厂分发的规则集
     */
    public static List<ModelRule> rules = new ArrayList<>();

    static {
        rules.add(new BooleanModelRule());
        rules.add(new IntegerModelRule());
        rules.add(new DoubleModelRule());
        rules.add(new StringModelRule());
    }


    /**
     * Returns the first rule whose type matches, so a later rule added with the same type is never
     * chosen. Returns empty when no rule matches.
     */
    public static Optional<ModelRule> filter(Store.Type type) {
        return rules.stream().filter(modelRule -> modelRule.type().equals(type)).findFirst();
    }

}
