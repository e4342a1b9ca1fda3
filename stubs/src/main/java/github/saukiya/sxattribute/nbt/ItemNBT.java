// Stand-in for SX-Attribute: string tags on item stacks, kept beside each stack object.
package github.saukiya.sxattribute.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.inventory.ItemStack;

/**
 * The server's item stacks carry no tags, so they are kept here per stack object (item stacks
 * compare by identity) and dropped once the stack is no longer used.
 */
public class ItemNBT {

    private final Map<ItemStack, Map<String, String>> tags = new WeakHashMap<>();

    public synchronized boolean hasNBT(ItemStack item, String key) {
        return item != null && tags.getOrDefault(item, Map.of()).containsKey(key);
    }

    /** The tag's value; null when the item has no such tag. */
    public synchronized String getNBT(ItemStack item, String key) {
        return item == null ? null : tags.getOrDefault(item, Map.of()).get(key);
    }

    public synchronized void setNBT(ItemStack item, String key, String value) {
        tags.computeIfAbsent(item, k -> new HashMap<>()).put(key, value);
    }
}
