/*
 * Wraps a PlayerMoveEvent as an event holder named "MoveHolder". Through CancelImpl it exposes the
 * same event as its Cancellable, so cancelling it acts on that player's move.
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.internal.base.event.CancelImpl;
import ac.github.originskill.internal.holder.EventHolder;

import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveHolder implements EventHolder, CancelImpl {

    public PlayerMoveEvent e;

    public MoveHolder(PlayerMoveEvent e) {
        this.e = e;
    }

    @Override
    public Cancellable getCancellable() {
        return e;
    }

    @Override
    public String name() {
        return "MoveHolder";
    }
}
