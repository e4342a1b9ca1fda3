/*
 * Wraps an InventoryOpenEvent so that it serves both as an InventoryHolder and, through
 * CancelImpl, as a cancellable holder. event() and getCancellable() return the same wrapped event.
 */
package ac.github.originskill.internal.holder.impl.inventory;

import ac.github.originskill.internal.base.event.CancelImpl;

import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/**
 * 背包打开
 *
 */
public class InventoryOpenHolder implements InventoryHolder, CancelImpl {

    public InventoryOpenEvent e;

    public InventoryOpenHolder(InventoryOpenEvent e) {
        this.e = e;
    }

    @Override
    public String name() {
        return "InventoryOpenHolder";
    }

    @Override
    public InventoryEvent event() {
        return e;
    }

    @Override
    public Cancellable getCancellable() {
        // InventoryOpenEvent is itself Cancellable, so no cast is needed.
        return e;
    }
}
