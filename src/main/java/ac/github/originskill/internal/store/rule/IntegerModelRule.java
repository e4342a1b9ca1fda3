package ac.github.originskill.internal.store.rule;

import ac.github.originskill.internal.store.Store;

public class IntegerModelRule implements ModelRule {

    @Override
    public String pattern() {
        // Zero, or a first digit of 1-9, so "-12" and "0" match but "007" does not.
        return "^-?(0|[1-9]\\d*)$";
    }

    @Override
    public Store.Type type() {
        return Store.Type.Integer;
    }
}
