// Stand-in for UmbrellaAttribute: tells which of its configured items an item stack is, by key.
package ac.github.origin.internal.item;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * The server's item stacks carry no tags, so keys are kept here per stack object (by identity, not
 * equality) and dropped once the stack is no longer used.
 */
public final class ItemFactory {

    private static final ItemFactory INSTANCE = new ItemFactory();

    private final Map<StackKey, String> keys = new HashMap<>();
    private final ReferenceQueue<ItemStack> gone = new ReferenceQueue<>();

    private ItemFactory() {
    }

    public static ItemFactory instance() {
        return INSTANCE;
    }

    /** The item's key; null when the item is not one of this plug-in's items. */
    public synchronized String getItemStackKey(ItemStack item) {
        dropGone();
        return item == null ? null : keys.get(new StackKey(item, null));
    }

    public synchronized void setItemStackKey(ItemStack item, String key) {
        dropGone();
        keys.put(new StackKey(item, gone), key);
    }

    private void dropGone() {
        Object key;
        while ((key = gone.poll()) != null) {
            keys.remove(key);
        }
    }

    /** A weak reference to a stack that compares by the stack's identity. */
    private static final class StackKey extends WeakReference<ItemStack> {

        private final int hash;

        StackKey(ItemStack item, ReferenceQueue<ItemStack> queue) {
            super(item, queue);
            this.hash = System.identityHashCode(item);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StackKey)) {
                return false;
            }
            ItemStack item = get();
            return item != null && item == ((StackKey) other).get();
        }
    }
}
