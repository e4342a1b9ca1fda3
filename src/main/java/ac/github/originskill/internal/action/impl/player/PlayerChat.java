/*
 * Makes every player among the skill's objectives send one configured string as chat. Objectives
 * that are not entities, or whose entity is not a player, are skipped.
 */
package ac.github.originskill.internal.action.impl.player;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerChat implements Action {
    
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        // The value key is read only when isDef is false; otherwise getString is given a null key,
        // and the result depends on StringLineConfig.
        String string = config.getString(!config.isDef ? "value" : null);
        for (ObjectiveEnum objectiveEnum : wrapper.objectiveEnums) {
            if (objectiveEnum instanceof EntityEnum) {
                Entity livingEntity = ((EntityEnum) objectiveEnum).livingEntity;
                // Player.chat sends the text as if the player had typed it, so a leading slash
                // runs it as a command.
                if (livingEntity instanceof Player) {
                    ((Player) livingEntity).chat(string);
                }
            }
        }
    }
}
