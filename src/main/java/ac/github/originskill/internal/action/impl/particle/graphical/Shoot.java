/*
 * Fires a straight particle ray from each objective and collects the entities the rays touch. Each
 * ray starts at the objective's location plus a configured offset and walks along that location's
 * facing direction, spawning the given particle at each point. At each point, entities within
 * range are gathered, apart from the objective's own entity. All rays feed one shared set, which
 * goes to the collision callback once every objective is done.
 */
package ac.github.originskill.internal.action.impl.particle.graphical;

import ac.github.originskill.internal.action.impl.particle.AbstractGraphical;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.util.EntityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class Shoot extends AbstractGraphical {

    @Override
    protected void draw(Particle particle, Skill.SkillWrapper wrapper, Consumer<List<Entity>> collisionCallBack) {
        Entity entity = wrapper.entity;
        StringLineConfig config = wrapper.config;
        // The offset list must hold at least three numbers, read as x, y and z; a shorter list
        // throws IndexOutOfBoundsException.
        List<Double> offset = config.getDoubleList("offset", Arrays.asList(0.0, 0.0, 0.0));
        double distance = config.getDouble("distance", 10D);
        double step = config.getDouble("step", 1D);
        double multiply = config.getDouble("multiply", 1D);
        int range = config.getInt("range", 0);
        boolean penetrate = config.getBoolean("penetrate", false);
        LinkedHashSet<Entity> entities = new LinkedHashSet<>();
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        for (ObjectiveEnum objectiveEnum : objectiveEnums) {
            // The clone keeps the stepping below from moving the objective's own location.
            Location location = objectiveEnum.location().clone()
                    .add(offset.get(0), offset.get(1), offset.get(2));
            // The loop counts steps, not blocks: with distance 10 and step 1 it runs 10 times, and
            // each pass moves by the direction times multiply, so multiply 2 gives a ray 20 blocks
            // long. Step must be positive for the loop to end.
            for (double i = 0; i < distance; i += step) {
                // getDirection gives a unit vector from the location's yaw and pitch, which add
                // never changes, so every step moves the same way.
                Vector direction = location.getDirection();
                direction.multiply(multiply);
                location.add(direction);
                ac.github.originskill.internal.action.impl.particle.Particle.spawnParticle(particle, location, config);
                List<Entity> collect = EntityUtil.getNearbyEntities(location, range);
                // Only entity objectives are excluded from their own hits; a plain location
                // objective can collect anything nearby.
                if (objectiveEnum instanceof EntityEnum) {
                    collect.removeIf(nearbyEntity -> nearbyEntity.equals(((EntityEnum) objectiveEnum).livingEntity));
                }
                if (!collect.isEmpty()) {
                    entities.addAll(collect);
                    // With penetrate false, this objective's path stops at its first hit. Otherwise
                    // it continues to the full step count.
                    if (!penetrate) {
                        break;
                    }
                }
            }
        }
        collisionCallBack.accept(new ArrayList<>(entities));
    }
}
