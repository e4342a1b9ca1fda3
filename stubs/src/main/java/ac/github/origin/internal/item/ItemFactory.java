// Stand-in for UmbrellaAttribute: tells which of its configured items an item stack is, by key.
package ac.github.origin.internal.item;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.inventory.ItemStack;

/**
 * The server's item stacks carry no tags, so keys are kept here per stack object (item stacks
 * compare by identity) and dropped once the stack is no longer used.
 */
public final class ItemFactory {

    private static final ItemFactory INSTANCE = new ItemFactory();

    private final Map<ItemStack, String> keys = new WeakHashMap<>();

    private ItemFactory() {
    }

    public static ItemFactory instance() {
        return INSTANCE;
    }

    /** The item's key; null when the item is not one of this plug-in's items. */
    public synchronized String getItemStackKey(ItemStack item) {
        return item == null ? null : keys.get(item);
    }

    public synchronized void setItemStackKey(ItemStack item, String key) {
        keys.put(item, key);
    }
}
