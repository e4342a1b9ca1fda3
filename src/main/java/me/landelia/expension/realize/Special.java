/*
 * Holds one skill line config and its list of objectives, and reads shape settings from that
 * config: the particle, the shape type, a count and the objectives' locations. The shape classes
 * take a Special and draw around the locations it returns.
 */
package me.landelia.expension.realize;

import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.landelia.expension.enums.SpecialType;

import org.bukkit.Location;
import org.bukkit.Particle;

public class Special {
    private StringLineConfig line;
    private List<ObjectiveEnum> list;

    public Special(StringLineConfig line, List<ObjectiveEnum> list) {
        this.line = line;
        this.list = list;
    }

    public Particle getParticle() {
        // An empty "enum" value falls back to FLAME. Otherwise the name is upper-cased and looked
        // up, so "flame" works and an unknown name throws IllegalArgumentException.
        return "".equals(line.getString("enum")) ? Particle.FLAME : Particle.valueOf(line.getString("enum").toUpperCase());
    }

    public SpecialType getSpecialType() {
        // The same rule applies to "special", where an empty value gives NULL.
        return "".equals(line.getString("special")) ? SpecialType.NULL : SpecialType.valueOf(line.getString("special").toUpperCase());
    }

    public int getCount() {
        return line.getInt("count", 80);
    }

    public Set<Location> getLocations() {
        // A new set is built on each call, so every caller gets its own clones to move.
        LinkedHashSet<Location> locations = new LinkedHashSet<>();
        // Each location is cloned, so shapes can move points in place, and locations that are
        // equal collapse into one entry in the set, which keeps the objectives' order.
        list.forEach(objectiveEnum -> locations.add(objectiveEnum.location().clone()));
        return locations;
    }

    public StringLineConfig getLine() {
        return line;
    }

    public List<ObjectiveEnum> getList() {
        return list;
    }
}
