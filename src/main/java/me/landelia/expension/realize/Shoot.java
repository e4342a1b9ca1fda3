/*
 * Fires a straight run of particles ahead of a caster, measured from a coordinate frame that is
 * fixed when the Shoot is built, at the caster's location raised 1.6 blocks. At each point, any
 * nearby entities other than the caster are handed to the consumer. When strike is set, the run
 * stops at the first hit.
 */
package me.landelia.expension.realize;

import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.util.EntityUtil;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import me.landelia.expension.utils.InitCoordinate;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class Shoot {
    public LivingEntity sender;
    public Special special;
    private Particle particle;
    private Set<Location> locations;
    private InitCoordinate coordinate;

    public Shoot(Special special, LivingEntity sender) {
        this.sender = sender;
        this.special = special;
        this.particle = special.getParticle();
        this.locations = special.getLocations();
        /* 以施放者的坐标为基准创建新体系 */
        this.coordinate = new InitCoordinate(sender.getLocation().add(0,1.6,0), false);
    }

    /**
     * amount 数量
     * x, y, z 粒子生成相对目标坐标系偏移值(为正)
     * step 生成间隔
     * strike 是否命中即停止
     */
    public void ahead(Consumer<List<Entity>> consumer) {
        StringLineConfig line = special.getLine();
        double x = line.getDouble("x", 0.);
        double y = line.getDouble("y", 0.);
        double z = line.getDouble("z", 0.);

        double step = line.getDouble("step", 1.);
        int amount = line.getInt("amount", 1);
        boolean strike = line.getBoolean("strike", false);
        double range = line.getDouble("range", 1.D);
        int i = 1;
        // This runs amount times. With amount 5 and step 1, now takes the values 1, 2, 3, 4 and 5.
        for (double now = step; i <= amount; now += step) {
            // Each point is the frame's (0, 0, now) point plus an x, y, z offset that grows with
            // the point's index. With x at 0.2, the third point is shifted 0.6.
            Location loc = coordinate.newLocation(0, 0, now).add(x * i, y * i, z * i);
            loc.getWorld().spawnParticle(particle, loc, 10, 0, 0, 0, 0);
            List<Entity> entities = EntityUtil.getNearbyEntities(loc, range);
            // The caster is removed from the list so it never counts as a hit.
            entities.removeIf(entity -> entity.equals(sender));
            // Unlike the other shapes, the consumer here is called only when something was found.
            if (!entities.isEmpty()) {
                consumer.accept(entities);
                if (strike) return;
            }
            i++;
        }
    }
}
