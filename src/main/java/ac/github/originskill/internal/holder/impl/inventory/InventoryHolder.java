/*
 * Common contract for holders that expose the Bukkit inventory event they wrap.
 */
package ac.github.originskill.internal.holder.impl.inventory;

import ac.github.originskill.internal.holder.EventHolder;

import org.bukkit.event.inventory.InventoryEvent;

/**
 *
 * 背包内处理
 *
 */
public interface InventoryHolder
        extends EventHolder {

    InventoryEvent event();
}
