package ac.github.originskill.internal.store.rule;

import ac.github.originskill.internal.store.Store;

public class DoubleModelRule implements ModelRule {

    @Override
    public String pattern() {
        // An optional minus, digits, and an optional fraction, so "2", "-0.5" and "7.0" match but
        // ".5", "1." and "1.0E7" do not.
        return "^-?\\d+(\\.\\d+)?$";
    }

    @Override
    public Store.Type type() {
        return Store.Type.Double;
    }
}
