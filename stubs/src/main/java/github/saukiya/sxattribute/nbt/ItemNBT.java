// Stand-in for SX-Attribute: string tags on item stacks, kept beside each stack object.
package github.saukiya.sxattribute.nbt;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * The server's item stacks carry no tags, so they are kept here per stack object (by identity,
 * not equality) and dropped once the stack is no longer used.
 */
public class ItemNBT {

    private final Map<StackKey, Map<String, String>> tags = new HashMap<>();
    private final ReferenceQueue<ItemStack> gone = new ReferenceQueue<>();

    public synchronized boolean hasNBT(ItemStack item, String key) {
        Map<String, String> itemTags = tagsOf(item);
        return itemTags != null && itemTags.containsKey(key);
    }

    /** The tag's value; null when the item has no such tag. */
    public synchronized String getNBT(ItemStack item, String key) {
        Map<String, String> itemTags = tagsOf(item);
        return itemTags == null ? null : itemTags.get(key);
    }

    public synchronized void setNBT(ItemStack item, String key, String value) {
        dropGone();
        tags.computeIfAbsent(new StackKey(item, gone), k -> new HashMap<>()).put(key, value);
    }

    private Map<String, String> tagsOf(ItemStack item) {
        dropGone();
        return item == null ? null : tags.get(new StackKey(item, null));
    }

    private void dropGone() {
        Object key;
        while ((key = gone.poll()) != null) {
            tags.remove(key);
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
