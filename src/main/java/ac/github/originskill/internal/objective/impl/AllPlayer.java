/*
 * Selects every player who is online at the moment of the call, and ignores the config line and
 * the event.
 */
package ac.github.originskill.internal.objective.impl;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class AllPlayer implements Objective {

    @Override
    public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {
        List<ObjectiveEnum> objectiveEnums = new ArrayList<>();
        // The result includes the caster when the caster is an online player. It is empty when no
        // one is online, and a new list is built on each call.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            objectiveEnums.add(new EntityEnum(onlinePlayer));
        }
        return objectiveEnums;
    }
}
