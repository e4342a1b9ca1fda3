/*
 * Multiplies the stored value by the line's value, as ints when the stored value is an Integer and
 * as doubles otherwise; stored 3 times "4" gives 12.
 */
package ac.github.originskill.internal.action.impl.store;

import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.store.Store;

import org.bukkit.util.Consumer;

public class Multiply extends AbstractStoreAction{
    @Override
    void run(String key, Store.Type type, String value, Object result, Consumer<Object> callback, StringLineConfig config) {
        if (result instanceof Integer) {
            callback.accept(Integer.parseInt(result.toString()) * Integer.parseInt(value));
        } else {
            callback.accept(Double.parseDouble(result.toString()) * Double.parseDouble(value));
        }
    }
}
