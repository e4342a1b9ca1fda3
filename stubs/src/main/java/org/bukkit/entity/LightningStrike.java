// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
