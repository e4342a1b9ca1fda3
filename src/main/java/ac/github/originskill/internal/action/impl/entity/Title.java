/*
 * Shows a title and subtitle to every player among the targets. The timings come from keys "a",
 * "b" and "c", used as fade-in, stay and fade-out in ticks. They default to 20, 60 and 20, and
 * both texts default to empty strings.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;

import org.bukkit.entity.Player;

public class Title implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        StringLineConfig config = wrapper.config;
        String main = config.getString("main","");
        String sub = config.getString("sub","");
        int fadeIn = config.getInt("a",20);
        int stay = config.getInt("b",60);
        int fadeOut = config.getInt("c",20);
        // The first filter drops non-entity targets; the second keeps only players. Every player
        // gets the same title and timings.
        objectiveEnums.stream().filter(objectiveEnum -> objectiveEnum instanceof EntityEnum)
                .filter(objectiveEnum -> ((EntityEnum) objectiveEnum).livingEntity instanceof Player)
                .forEach(objectiveEnum -> ((Player) ((EntityEnum) objectiveEnum).livingEntity).sendTitle(main,sub,fadeIn,stay,fadeOut));
    }
}
