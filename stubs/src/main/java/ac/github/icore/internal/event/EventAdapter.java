// Stand-in for the icore framework: base class of the plug-in's events.
package ac.github.icore.internal.event;

import org.bukkit.event.Event;

public abstract class EventAdapter extends Event {
}
