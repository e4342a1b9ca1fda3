// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit.block;

/** Named by EntityExplodeEvent's constructor; the stand-in world has no blocks. */
public interface Block {
}
