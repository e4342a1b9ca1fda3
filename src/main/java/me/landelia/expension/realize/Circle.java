/*
 * Draws particle shapes built from circles around each location of a Special: a flat ring, an
 * upright ring turned by a yaw, and a ball made of stacked rings. Shape settings come from the
 * Special's line config. At every point that uses those settings, the living entities within a
 * cube of the configured range are handed to the caller's consumer. The locations and the particle
 * are read once, in the constructor. Each point is reached by shifting a location and then
 * shifting it back, so the locations end where they started.
 */
package me.landelia.expension.realize;

import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import me.landelia.expension.utils.VectorUtils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class Circle {
    public Special special;
    private Set<Location> locations;
    private Particle particle;

    public Circle(Special special) {
        this.special = special;
        // getLocations clones each point, so shifting these locations does not move the objectives
        // themselves.
        this.locations = special.getLocations();
        this.particle = special.getParticle();
    }

    /**
     * radius 半径
     * height 高度
     * degree 分割
     */
    public void drawFlat(Consumer<List<Entity>> consumer){
        StringLineConfig line = special.getLine();
        int degree = line.getInt("degree", 1);
        double radius = line.getDouble("radius", 1);
        double height = line.getDouble("height", 1);
        double range = line.getDouble("range", 1);

        for (Location location : locations) {
            // Each location gets one ring at the given height above it. See run for how degree
            // sets the number of points.
            run(particle, location, degree, height, radius, range, consumer);
        }
    }

    /**
     * yaw 度数，z轴偏移度数 (角度值)
     */
    public void drawStand(Consumer<List<Entity>> consumer){
        StringLineConfig line = special.getLine();
        float yaw = line.getFloat("yaw", 1F);
        double range = line.getDouble("range", 0.);
        for (Location location : locations) {
            // The starting direction is built by VectorUtils from the location and a point one
            // block along +x, then rotated by yaw, so yaw sets which way the ring faces.
            Vector baseVector = VectorUtils.getVector(location, location.clone().add(1, 0, 0));
            Vector foreVector = VectorUtils.rotateVector(baseVector, yaw, 0);
            // Sweeps 180 one-degree steps from 90 down to -89. Each offset is also mirrored
            // through the centre, so the two halves together close the ring.
            for (float i = 90; i > -90; i -= 1) {
                Vector offset = VectorUtils.rotateVector(foreVector, 0, i);
                Vector mirror = offset.clone().multiply(-1);
                location.add(offset);
                // Only this half uses the line's particle settings and reports nearby living
                // entities. The mirrored point below is a single plain particle with no entity
                // check.
                ac.github.originskill.internal.action.impl.particle.Particle.spawnParticle(particle, location, line);
                Collection<Entity> nearby = location.getWorld().getNearbyEntities(location, range, range, range);
                List<Entity> collect = nearby.stream().filter(entity -> entity instanceof LivingEntity).collect(Collectors.toList());
                consumer.accept(collect);
                // The offset is subtracted before the mirror is added, so each step starts from
                // the centre again; location is the shared point for every step.
                location.subtract(offset);
                location.add(mirror);
                location.getWorld().spawnParticle(particle, location, 1, 0, 0, 0, 0);
                location.subtract(mirror);
            }
        }
    }

    /**
     * 同 {@link #drawFlat(Consumer)}
     */
    public void drawBall(Consumer<List<Entity>> consumer) {
        StringLineConfig line = special.getLine();
        int degree = line.getInt("degree", 1);
        double radius = line.getDouble("radius", 1);

        for (Location location : locations) {
            // Latitude steps by 180/degree in whole degrees. With degree 2 the angles are 0, 90,
            // 180 and 270. That gives rings at heights radius, 0, -radius and 0, with radii 0,
            // radius, 0 and -radius. So the poles collapse into points that are drawn repeatedly,
            // and the equator is drawn twice from opposite sides.
            for (int i = 0; i < 360; i += 180/degree) {
                double radian = Math.toRadians(i);
                double a = radius * Math.sin(radian);
                double b = radius * Math.cos(radian);
                run(particle, location, degree, b, a, line.getDouble("range", 1), consumer);
            }
        }
    }

    private void run(Particle particle, Location location, double degree, double height, double radius, double range, Consumer<List<Entity>> consumer) {
        // Steps around the ring by 180/degree degrees, cutting to an int after each add. Degree 1
        // gives two points, at 0 and 180; degree 4 gives eight points 45 degrees apart.
        for (int i = 0; i < 360; i = (int) (i + 180/degree)) {
            double radian = Math.toRadians(i);
            double x = radius * Math.cos(radian);
            double z = radius * Math.sin(radian);
            location.add(x, height, z);
            ac.github.originskill.internal.action.impl.particle.Particle.spawnParticle(particle, location, special.getLine());
            // The cube reaches range blocks from the point along each axis. The consumer is called
            // for every point, with an empty list when nothing living is near.
            Collection<Entity> nearby = location.getWorld().getNearbyEntities(location, range, range, range);
            List<Entity> collect = nearby.stream().filter(entity -> entity instanceof LivingEntity).collect(Collectors.toList());
            consumer.accept(collect);
            location.subtract(x, height, z);
        }
    }
}
