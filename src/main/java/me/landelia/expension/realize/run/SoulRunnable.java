/*
 * Spawns a particle on a tilted ring around each entity target of a Special, one step per tick,
 * centred one block above the target's feet. The constructor reads the settings from the Special's
 * line config, startEffect runs run every tick, and each run draws a frame and passes nearby
 * entities to the consumer until number laps finish.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SoulRunnable extends BukkitRunnable {


    public Special special;
    private org.bukkit.Particle particle;
    /**
     * The target list is taken once at construction, so run iterates that same list on every tick.
     */
    private List<ObjectiveEnum> objectiveEnums;
    private double currentDegree = 0;
    public double radiusX;
    public double radiusY;
    public double degree;
    public int number;
    public double range;
    public Consumer<List<Entity>> consumer;

    public SoulRunnable(Special special, Consumer<List<Entity>> consumer) {
        this.objectiveEnums = special.getList();
        this.special = special;
        this.particle = special.getParticle();
        List<Double> radius = special.getLine().getDoubleList("radius", Arrays.asList(0.3, 0.3));
        this.radiusX = radius.get(0);
        this.radiusY = radius.size() == 1 ? radiusX : radius.get(1);
        this.degree = special.getLine().getDouble("degree", 10);
        this.number = special.getLine().getInt("number", 1);
        this.range = special.getLine().getDouble("range", 1);
        this.consumer = consumer;
    }

    @Override
    public void run() {
        for (ObjectiveEnum objectiveEnum : objectiveEnums) {
            if(objectiveEnum instanceof EntityEnum) {
                EntityEnum entityEnum = (EntityEnum) objectiveEnum;
                Entity livingEntity = entityEnum.livingEntity;
                // Any missing target or offline player cancels the task for all targets and
                // returns at once.
                if (livingEntity == null || ((livingEntity instanceof Player) && (!((Player)livingEntity).isOnline()))) {
                    this.cancel();
                    return;
                }

                Location location = livingEntity.getLocation().add(0, 1, 0);
                double radians = Math.toRadians(currentDegree);

                // Both horizontal offsets use radiusX while y is an unscaled sine, so the height
                // swings from one block below to one block above the centre; at 90 degrees with
                // the defaults the point is 0.3 along Z and 2 blocks above the feet.
                double x = radiusX * Math.cos(radians);
                double y = Math.sin(radians);
                double z = radiusX * Math.sin(radians);

                Location effectLocation = location.clone().add(x, y, z);
                ac.github.originskill.internal.action.impl.particle.Particle.spawnParticle(particle, effectLocation, special.getLine());

                consumer.accept(EntityUtil.getNearbyEntities(location, range));

                // With one target and the default 10 degrees, angles 0 to 360 give 37 frames per
                // lap before the reset.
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
        runTaskTimer((Plugin) plugin, 0, 1);
    }

    public void stopEffect() {
        this.cancel();
    }
}
