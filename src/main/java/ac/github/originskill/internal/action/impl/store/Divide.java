/*
 * Divides the stored value and the line's value, as ints when the stored value is an Integer and
 * as doubles otherwise.
 */
package ac.github.originskill.internal.action.impl.store;

import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.store.Store;

import org.bukkit.util.Consumer;

public class Divide extends AbstractStoreAction{
    @Override
    void run(String key, Store.Type type, String value, Object result, Consumer<Object> callback, StringLineConfig config) {
        boolean reversal = config.getBoolean("reversal", false);
        // Without reversal the line's value is divided by the stored one, so "10" over stored 2
        // gives 5. With reversal, stored 2 over "10" gives 0 in int division.
        String left = reversal ? result.toString() : value;
        String right = reversal ? value : result.toString();
        if (result instanceof Integer) {
            callback.accept(Integer.parseInt(left) / Integer.parseInt(right));
        } else {
            callback.accept(Double.parseDouble(left) / Double.parseDouble(right));
        }
    }
}
