/*
 * Deletes the stored entry. run ignores the value and hands the base class the DataNull marker,
 * which its callback turns into a removal.
 */
package ac.github.originskill.internal.action.impl.store;

import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.store.Store;

import org.bukkit.util.Consumer;

public class Remove extends AbstractStoreAction{

    @Override
    void run(String key, Store.Type type, String value, Object result, Consumer<Object> callback, StringLineConfig config) {
        callback.accept(new DataNull());
    }

    /**
     * Empty marker type; only its class is checked.
     */
    public static class DataNull {

    }
}
