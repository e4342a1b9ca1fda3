/*
 * Replaces the stored value with the line's value text as given, leaving type checking and
 * conversion to the base callback.
 */
package ac.github.originskill.internal.action.impl.store;

import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.store.Store;

import org.bukkit.util.Consumer;

public class Set extends AbstractStoreAction {
    @Override
    void run(String key, Store.Type type, String value, Object result, Consumer<Object> callback, StringLineConfig config) {
        callback.accept(value);
    }
}
