package ac.github.originskill.internal.store.rule;

import ac.github.originskill.internal.store.Store;

public class IntegerModelRule implements ModelRule {

    @Override
    public String pattern() {
        // The first digit must be 1-9, so "-12" matches but "0" and "007" do not.
        return "^-?[1-9]\\d*$";
    }

    @Override
    public Store.Type type() {
        return Store.Type.Integer;
    }
}
