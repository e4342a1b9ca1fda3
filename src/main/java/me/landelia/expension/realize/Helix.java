/*
 * Draws particle helices around each location of a Special: a rising helix of two turns, a tornado
 * of four turns that widens as it climbs, and two crossed tilted rings. Settings come from the
 * Special's line config. Each point is an offset added to the location and then taken off again.
 * At every point of the helix, the tornado and the first ring, the entities within range are
 * passed to the consumer. The second ring of spawnXLoop only spawns particles.
 */
package me.landelia.expension.realize;

import ac.github.originskill.internal.action.impl.particle.Particle;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.util.EntityUtil;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class Helix {
    public Special special;

    public Helix(Special special) {
        this.special = special;
    }

    /**
     * x 使用cos计算
     * y 增长值
     * z 使用sin计算
     * step 步进值
     */
    public void spawnHelixCircle(Consumer<List<Entity>> consumer) {
        StringLineConfig line = special.getLine();
        double radius = line.getDouble("radius", 1);
        double y = line.getDouble("y", 0);
        double step = line.getDouble("step", 0.005D);
        double range = line.getDouble("range", 1.);
        for (Location location : special.getLocations()) {
            // Each location's helix starts again at the configured y. There are 720 one-degree
            // steps, which makes two full turns. With the default step of 0.005, the helix rises
            // 3.6 blocks above the start y.
            double startY = y;
            for (double i = 0; i < 360 * 2; i++) {
                double radian = Math.toRadians(i);
                double x = radius * Math.cos(radian);
                double z = radius * Math.sin(radian);
                location.add(x, startY, z);
                Particle.spawnParticle(special.getParticle(), location, special.getLine());
                // Unlike in Circle, this list is not filtered to living entities, and the consumer
                // is called at every point even when the list is empty.
                consumer.accept(EntityUtil.getNearbyEntities(location, range));
                location.subtract(x, startY, z);
                startY += step;
            }
        }
    }

    /**
     * x 使用cos计算
     * y 增长值
     * z 使用sin计算
     * step-y Y轴增长值
     * step-radius X Z轴半径增长值
     */
    public void spawnTornado(Consumer<List<Entity>> consumer) {
        StringLineConfig line = special.getLine();
        double yStep = line.getDouble("step-y", 0.01);
        double radiusStep = line.getDouble("step-radius", 0.01);
        double range = line.getDouble("range", 1.);
        for (Location location : special.getLocations()) {
            // Height and radius both restart at zero for each location, so the tornado begins as a
            // single point at the location itself.
            double startY = 0;
            double radius = 0;
            // 1440 one-degree steps make four turns. With the default steps of 0.01, the last
            // point sits 14.39 blocks up and 14.39 blocks out from the centre.
            for (double i = 0; i < 360 * 4; i++) {
                double radian = Math.toRadians(i);
                double x = radius * Math.cos(radian);
                double z = radius * Math.sin(radian);
                location.add(x, startY, z);
                Particle.spawnParticle(special.getParticle(), location, special.getLine());
                consumer.accept(EntityUtil.getNearbyEntities(location, range));
                location.subtract(x, startY, z);
                startY += yStep;
                radius += radiusStep;
            }
        }
    }

    /**
     * radius 圆大小
     */
    public void spawnXLoop(Consumer<List<Entity>> consumer) {
        StringLineConfig line = special.getLine();
        double range = line.getDouble("range", 1.);
        for (Location location : special.getLocations()) {
            // The ring radius is fixed at one block and is not read from the line.
            double radius = 1;
            for (int i = 0; i < 360; i++) {
                double radian = Math.toRadians(i);
                double x = radius * Math.cos(radian);
                double z = radius * Math.sin(radian);
                // y follows sin just as z does, so points run along (cos, sin, sin) and the ring
                // tilts, rising on the +z side and falling on the -z side.
                double y = Math.sin(radian);
                location.add(x, y, z);

                Particle.spawnParticle(special.getParticle(), location, special.getLine());
                consumer.accept(EntityUtil.getNearbyEntities(location, range));
                location.subtract(x, y, z);
            }

            for (int i = 0; i < 360; i++) {
                double radian = Math.toRadians(i);
                double x = radius * Math.cos(radian);
                double z = radius * Math.sin(radian);
                double y = Math.sin(radian);
                // x and z are negated but y is not, which tilts this ring the other way; the two
                // rings cross to form the X.
                location.add(-x, y, -z);

                // Each point of this ring is one plain particle, with no line settings and no
                // entity check.
                location.getWorld().spawnParticle(special.getParticle(), location, 1, 0, 0, 0, 0);
                location.subtract(-x, y, -z);
            }
        }
    }
}
