/*
 * Adapts an AsyncPlayerChatEvent into a message holder. getMessage reads the chat text from the
 * event each time it is called, and getCancellable exposes the event itself, so cancelling it
 * stops the chat message. Bukkit may fire this event off the main thread.
 */
package ac.github.originskill.internal.holder.impl.chat;

import ac.github.originskill.internal.base.event.CancelImpl;
import ac.github.originskill.internal.holder.impl.message.BaseMessageHolder;

import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatHolder implements BaseMessageHolder, CancelImpl {

	public AsyncPlayerChatEvent e;
	
	public PlayerChatHolder(AsyncPlayerChatEvent e) {
		this.e = e;
	}
	
	@Override
	public String name() {
		return "PlayerChatHolder";
	}

	@Override
	public String getMessage() {
		// Read at call time, so an edit to the message made after this holder was built is what
		// gets returned.
		return e.getMessage();
	}

    @Override
    public Cancellable getCancellable() {
        return e;
    }
}
