/*
 * Fires straight flame rays from each objective and gathers the entities each ray passes near. It
 * follows the same stepping as the configured-particle ray action. Here every point spawns FLAME
 * directly in the world, and a configured count sets how many particles appear there. Hits from
 * all objectives merge into one ordered set that reaches the collision callback once every ray has
 * finished.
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

public class Test extends AbstractGraphical {

    @Override
    protected void draw(Particle particle, Skill.SkillWrapper wrapper, Consumer<List<Entity>> collisionCallBack) {
        Entity entity = wrapper.entity;
        StringLineConfig config = wrapper.config;
        // Fewer than three offset entries make the get calls below throw
        // IndexOutOfBoundsException.
        List<Double> offset = config.getDoubleList("offset", Arrays.asList(0.0, 0.0, 0.0));
        double distance = config.getDouble("distance", 10D);
        double step = config.getDouble("step", 1D);
        double multiply = config.getDouble("multiply", 1D);
        int count = config.getInt("count", 1);
        int range = config.getInt("range", 0);
        boolean penetrate = config.getBoolean("penetrate", false);
        LinkedHashSet<Entity> entities = new LinkedHashSet<>();
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        for (ObjectiveEnum objectiveEnum : objectiveEnums) {
            Location location = objectiveEnum.location().clone()
                    .add(offset.get(0), offset.get(1), offset.get(2));
            // Example: distance 5, step 0.5 gives 10 passes, and with multiply 1 the ray ends 10
            // blocks out, because each pass moves one full scaled direction whatever the step. A
            // step of zero or less would never reach distance.
            for (double i = 0; i < distance; i += step) {
                Vector direction = location.getDirection();
                direction.multiply(multiply);
                location.add(direction);
                // The particle argument is not used here: FLAME is always spawned, with zero
                // offsets and zero extra speed, so the count particles sit exactly on the point.
                location.getWorld().spawnParticle(Particle.FLAME, location, count, 0.0, 0.0, 0.0, 0.0);
                List<Entity> collect = EntityUtil.getNearbyEntities(location, range);
                // This drops the caster-side entity of an entity objective from its own ray's
                // hits, so a ray does not collide with the entity it started from.
                if (objectiveEnum instanceof EntityEnum) {
                    collect.removeIf(nearbyEntity -> nearbyEntity.equals(((EntityEnum) objectiveEnum).livingEntity));
                }
                if (!collect.isEmpty()) {
                    entities.addAll(collect);
                    // With penetrate false, the first hit ends this objective's path. Otherwise
                    // stepping continues.
                    if (!penetrate) {
                        break;
                    }
                }
            }
        }
        collisionCallBack.accept(new ArrayList<>(entities));
    }
}
