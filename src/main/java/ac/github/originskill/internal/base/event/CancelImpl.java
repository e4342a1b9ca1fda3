/*
 * Exposes a Bukkit Cancellable through a single getter.
 */
package ac.github.originskill.internal.base.event;

import org.bukkit.event.Cancellable;

public interface CancelImpl {
    Cancellable getCancellable();
}
