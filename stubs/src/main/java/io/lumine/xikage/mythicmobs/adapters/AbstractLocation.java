// Stand-in for MythicMobs: its own view of a place in a world.
package io.lumine.xikage.mythicmobs.adapters;

import org.bukkit.Location;

public class AbstractLocation {

    private final Location location;

    public AbstractLocation(Location location) {
        this.location = location == null ? null : location.clone();
    }

    @Override
    public String toString() {
        return location == null ? "nowhere" : location.toString();
    }
}
