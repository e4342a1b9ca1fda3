/*
 * Pairs the String store type with the pattern .*, so any single-line text, including empty text,
 * matches.
 */
package ac.github.originskill.internal.store.rule;

import ac.github.originskill.internal.store.Store;

public class StringModelRule implements ModelRule {

    @Override
    public String pattern() {
        return ".*";
    }

    @Override
    public Store.Type type() {
        return Store.Type.String;
    }
}
