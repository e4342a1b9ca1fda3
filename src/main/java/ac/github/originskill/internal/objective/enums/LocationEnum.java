/*
 * Wraps a given Location as a target. location() returns the stored field itself, so later changes
 * to that object show through.
 */
package ac.github.originskill.internal.objective.enums;

import ac.github.originskill.internal.objective.ObjectiveEnum;

import org.bukkit.Location;

public class LocationEnum implements ObjectiveEnum {




    public Location location;

    public LocationEnum(Location location) {
        this.location = location;
    }

    @Override
    public Location location() {
        return location;
    }
}
