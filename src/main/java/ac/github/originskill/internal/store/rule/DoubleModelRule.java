package ac.github.originskill.internal.store.rule;

import ac.github.originskill.internal.store.Store;

public class DoubleModelRule implements ModelRule {

    @Override
    public String pattern() {
        // An optional minus, digits, an optional fraction and an optional exponent, so "2", "-0.5",
        // "7.0", "1.0E7" and "1.0E-4" match but ".5" and "1." do not.
        return "^-?\\d+(\\.\\d+)?(E-?\\d+)?$";
    }

    @Override
    public Store.Type type() {
        return Store.Type.Double;
    }
}
