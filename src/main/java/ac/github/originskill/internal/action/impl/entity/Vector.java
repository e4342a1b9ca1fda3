/*
 * Sets each entity target's velocity from its facing direction, with optional overrides. A nonzero
 * "multiply" scales the direction, optionally after replacing the pitch. Any nonzero x, y or z
 * then replaces that component outright. All values are read once and shared by every target.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class Vector implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        StringLineConfig config = wrapper.config;
        double x = config.getDouble("x",0D);
        double y = config.getDouble("y",0D);
        double z = config.getDouble("z",0D);
        double multiply = config.getDouble("multiply",0D);
        float pitch = config.getFloat("pitch",0F);
        objectiveEnums.stream().filter(objectiveEnum -> objectiveEnum instanceof EntityEnum).forEach(objectiveEnum -> {
            Entity livingEntity = ((EntityEnum) objectiveEnum).livingEntity;
            Location location = livingEntity.getLocation().clone();
            // With multiply 0 this unit-length facing vector is used unscaled, and "pitch" is
            // ignored.
            org.bukkit.util.Vector direction = location.getDirection();
            if (multiply != 0){
                if (pitch != 0){
                    location.setPitch(pitch);
                }
                // The direction is recomputed so a changed pitch takes effect before scaling.
                direction = location.getDirection();
                direction.multiply(multiply);
            }
            // A zero value keeps the computed component. For example, a direction of (1, 0, 0)
            // with multiply 2 and y 0.5 becomes (2, 0.5, 0).
            if (y != 0){
                direction.setY(y);
            }

            if (x != 0){
                direction.setX(x);
            }

            if (z != 0){
                direction.setZ(z);
            }

            livingEntity.setVelocity(direction);
        });
    }
}
