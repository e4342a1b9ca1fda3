package me.landelia.expension.utils;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * A coordinate system set at a location: z points where the location faces, y up and x to the
 * facing's left, so at yaw 0 and pitch 0 the axes are the world's own.
 */
public class InitCoordinate {

    private final Location origin;
    private final Vector xAxis;
    private final Vector yAxis;
    private final Vector zAxis;

    /**
     * @param pitch whether the system tilts with the location's pitch. When false only the yaw
     *              is used, so z stays level and y points straight up however the location looks
     *              up or down.
     */
    public InitCoordinate(Location location, boolean pitch) {
        this.origin = location.clone();
        double yaw = Math.toRadians(location.getYaw());
        double tilt = pitch ? Math.toRadians(location.getPitch()) : 0;
        // The same formula as Location.getDirection, with the pitch left out when not wanted.
        this.zAxis = new Vector(-Math.sin(yaw) * Math.cos(tilt), -Math.sin(tilt), Math.cos(yaw) * Math.cos(tilt));
        // Pitch turns about x, so x stays level either way.
        this.xAxis = new Vector(Math.cos(yaw), 0, Math.sin(yaw));
        // y = z cross x: straight up at zero tilt, leaning forward as the facing looks down.
        this.yAxis = new Vector(-Math.sin(yaw) * Math.sin(tilt), Math.cos(tilt), Math.cos(yaw) * Math.sin(tilt));
    }

    /**
     * A new location at x, y and z in this system; the origin itself is not moved.
     */
    public Location newLocation(double x, double y, double z) {
        return origin.clone()
                .add(xAxis.clone().multiply(x))
                .add(yAxis.clone().multiply(y))
                .add(zAxis.clone().multiply(z));
    }
}
