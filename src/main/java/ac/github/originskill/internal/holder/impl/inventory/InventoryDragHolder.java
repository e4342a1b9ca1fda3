/*
 * Wraps an InventoryDragEvent so that it serves both as an InventoryHolder and, through
 * CancelImpl, as a cancellable holder. event() and getCancellable() return the same wrapped event.
 */
package ac.github.originskill.internal.holder.impl.inventory;

import ac.github.originskill.internal.base.event.CancelImpl;

import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryEvent;

/**
 * 背包拖拽
 *
 */
public class InventoryDragHolder implements InventoryHolder, CancelImpl {

    public InventoryDragEvent e;

    public InventoryDragHolder(InventoryDragEvent e) {
        this.e = e;
    }

    @Override
    public String name() {
        return "InventoryDragHolder";
    }

    @Override
    public InventoryEvent event() {
        return e;
    }

    @Override
    public Cancellable getCancellable() {
        // InventoryDragEvent is itself Cancellable, so no cast is needed.
        return e;
    }
}
