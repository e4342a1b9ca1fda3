/*
 * Pairs the Boolean store type with a pattern accepting the literal words true or false.
 */
package ac.github.originskill.internal.store.rule;

import ac.github.originskill.internal.store.Store;

public class BooleanModelRule implements ModelRule {

    @Override
    public String pattern() {
        return "true|false";
    }

    @Override
    public Store.Type type() {
        return Store.Type.Boolean;
    }
}
