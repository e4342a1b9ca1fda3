/*
 * Wraps an InventoryClickEvent so that it serves both as an InventoryHolder and, through
 * CancelImpl, as a cancellable holder. event() and getCancellable() return the same wrapped event.
 */
package ac.github.originskill.internal.holder.impl.inventory;

import ac.github.originskill.internal.base.event.CancelImpl;

import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryEvent;

/**
 * 背包点击
 *
 */
public class InventoryClickHolder implements InventoryHolder, CancelImpl {

    public InventoryClickEvent e;

    public InventoryClickHolder(InventoryClickEvent e) {
        this.e = e;
    }

    @Override
    public String name() {
        return "InventoryClickHolder";
    }

    @Override
    public InventoryEvent event() {
        return e;
    }

    @Override
    public Cancellable getCancellable() {
        // InventoryClickEvent is itself Cancellable, so no cast is needed.
        return e;
    }
}
