/*
 * Spawns a particle that circles each entity target of a Special on an ellipse above its feet, one
 * step per tick. The constructor reads the shape from the Special's line config, startEffect
 * schedules run every tick, and each run draws a frame and passes the entities near the target to
 * the consumer until number laps finish.
 */
package me.landelia.expension.realize.run;

import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.util.EntityUtil;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import me.landelia.expension.realize.Special;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CrownRunnable extends BukkitRunnable {

    public Special special;
    private Particle particle;
    private double degree;
    private double currentDegree;
    private double y;
    public double radiusX;
    public double radiusY;
    public int number;
    public Consumer<List<Entity>> consumer;
    public double range;

    public CrownRunnable(Special special, Consumer<List<Entity>> consumer) {
        this.special = special;
        this.particle = special.getParticle();
        this.degree = special.getLine().getDouble("degree", 20);
        this.y = special.getLine().getDouble("y", 2);

        // A single radius value is used for both axes, while two values set the X and Z radii
        // separately, each defaulting to 0.3.
        List<Double> radius = special.getLine().getDoubleList("radius", Arrays.asList(0.3, 0.3));
        this.radiusX = radius.get(0);
        this.radiusY = radius.size() == 1 ? radiusX : radius.get(1);

        this.number = special.getLine().getInt("number", 1);
        this.range = special.getLine().getDouble("range", 1);
        this.consumer = consumer;
    }

    @Override
    public void run() {
        for (ObjectiveEnum objectiveEnum : special.getList()) {
            if(objectiveEnum instanceof EntityEnum) {
                EntityEnum entityEnum = (EntityEnum) objectiveEnum;
                Entity livingEntity = entityEnum.livingEntity;
                // A missing target or an offline player cancels the whole task and returns, so
                // later targets in the list get no frame on that tick either.
                if (livingEntity == null || ((livingEntity instanceof Player) && (!((Player)livingEntity).isOnline()))) {
                    this.cancel();
                    return;
                }

                Location location = livingEntity.getLocation();
                double radians = Math.toRadians(currentDegree);

                // With the default radii, at 90 degrees x is 0 and z is 0.3, so the particle sits
                // 0.3 blocks along Z and y blocks above the feet.
                double x = radiusX*Math.cos(radians);
                double z = radiusY*Math.sin(radians);

                Location effectLocation = location.clone().add(x, y, z);
                ac.github.originskill.internal.action.impl.particle.Particle.spawnParticle(particle, effectLocation, special.getLine());

                // The consumer is called every tick for each target, with the entities within
                // range of the target's feet rather than of the particle.
                consumer.accept(EntityUtil.getNearbyEntities(location, range));

                // The angle is shared by all targets and advances degree (default 20) per target
                // per tick. The frame at 360 is still drawn before the reset, so with one target
                // and the default a lap takes 19 ticks and number 2 runs 38.
                if (currentDegree >= 360) {
                    currentDegree = 0;
                    --number;
                    if (number <= 0) {
                        stopEffect();
                    }
                } else currentDegree += degree;
            }
        }

    }

    public void startEffect(Object plugin) {
        // Starts with no delay and repeats every tick, and plugin must be a Plugin instance or the
        // cast fails.
        runTaskTimer((Plugin) plugin, 0, 1);
    }

    public void stopEffect() {
        this.cancel();
    }
}
