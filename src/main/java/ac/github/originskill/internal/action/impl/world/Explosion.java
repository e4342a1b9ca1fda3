/*
 * Creates one explosion at each objective's location, with power, fire and block breaking read
 * from the line; these default to 0, false and false. Each explosion is passed separately to
 * SkillTask.execute, and with no objectives nothing happens.
 */
package ac.github.originskill.internal.action.impl.world;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.bukkit.SkillTask;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.Location;
import org.bukkit.World;

public class Explosion implements Action {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {

        StringLineConfig config = wrapper.config;

        float power = config.getFloat("power", 0f);

        boolean fire = config.getBoolean("fire", false);

        boolean breakBlocks = config.getBoolean("breakBlocks", false);

        for (ObjectiveEnum objectiveEnum : wrapper.objectiveEnums) {
            // Location and world are read here, outside the scheduled task, so the task uses the
            // positions from this moment.
            Location location = objectiveEnum.location();
            World world = location.getWorld();
            SkillTask.execute(() -> {
                world.createExplosion(location.getX(), location.getY(), location.getZ(), power, fire, breakBlocks);
            });
        }

    }
}
