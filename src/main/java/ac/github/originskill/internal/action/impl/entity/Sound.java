/*
 * Plays one Bukkit sound to every player among the targets, each hearing it at their own location.
 * The sound name comes from the config line. An unknown name logs a warning and stops before any
 * player is visited. Volume and pitch are read once and shared by all players.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Sound implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        StringLineConfig config = wrapper.config;
        // The default form reads the null key; the full form reads "type". The name must match a
        // constant of org.bukkit.Sound exactly.
        String type = config.isDef ? config.getString(null) : config.getString("type");

        org.bukkit.Sound sound;
        try {
            sound = org.bukkit.Sound.valueOf(type);
        } catch (Exception e) {
            OriginSkill.instance.getLogger().log(Level.WARNING, "无效的 Sound 枚举: {0}", type);
            return;
        }

        // Both default to 1.
        float volume = config.getFloat("volume", 1f);
        float pitch = config.getFloat("pitch", 1f);

        for (ObjectiveEnum objectiveEnum : objectiveEnums){
            if (objectiveEnum instanceof EntityEnum){
                EntityEnum entityEnum = (EntityEnum) objectiveEnum;
                Entity livingEntity = entityEnum.livingEntity;
                if (livingEntity instanceof Player) {
                    ((Player) livingEntity).playSound(entityEnum.location(),sound,volume,pitch);
                }
            }
        }
    }
}
