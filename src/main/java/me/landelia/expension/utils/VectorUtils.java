package me.landelia.expension.utils;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class VectorUtils {

    /**
     * The vector pointing from from to to, i.e. to minus from.
     */
    public static Vector getVector(Location from, Location to) {
        return to.toVector().subtract(from.toVector());
    }

    /**
     * Returns a new vector of the same length, turned by yaw and pitch in degrees with Minecraft's
     * signs: positive yaw turns from +z towards -x, as a Location's yaw does, and positive pitch
     * tilts downwards, as a Location's pitch does. Pitch turns the vector in its own vertical
     * plane and may carry it over the top, so pitch 90 points straight down and the mirror of any
     * point lies on the same vertical circle.
     */
    public static Vector rotateVector(Vector vector, float yaw, float pitch) {
        double x = vector.getX();
        double y = vector.getY();
        double z = vector.getZ();
        double length = vector.length();
        double flat = Math.sqrt(x * x + z * z);
        // Heading in the x-z plane and elevation above it. A vertical vector has no heading, and
        // atan2 then gives 0, i.e. +x.
        double heading = Math.atan2(z, x) + Math.toRadians(yaw);
        double elevation = Math.atan2(y, flat) - Math.toRadians(pitch);
        // Past +-90 degrees the cosine turns negative, which flips the vector to the other side of
        // the same vertical plane instead of bending it back.
        double cos = Math.cos(elevation);
        return new Vector(
                length * cos * Math.cos(heading),
                length * Math.sin(elevation),
                length * cos * Math.sin(heading));
    }
}
