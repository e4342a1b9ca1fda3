// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit.event;

/** Every event class names one; the stand-in server dispatches by the handler's parameter type. */
public class HandlerList {
}
