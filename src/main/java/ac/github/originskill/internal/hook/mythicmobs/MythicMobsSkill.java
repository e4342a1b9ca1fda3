/*
 * Runs a MythicMobs skill on each entity target of a cast. For every EntityEnum in the wrapper's
 * objectives, it builds skill metadata with the casting entity as a generic caster and the target
 * as the entity, origin and location target. It then looks up the configured skill by id and
 * executes it.
 */
package ac.github.originskill.internal.hook.mythicmobs;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.mobs.GenericCaster;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;

import org.bukkit.entity.Entity;

public class MythicMobsSkill implements Action {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        for (ObjectiveEnum objectiveEnum : wrapper.objectiveEnums) {
            // Objectives that are not EntityEnum are skipped.
            if (objectiveEnum instanceof EntityEnum) {
                Entity livingEntity = ((EntityEnum) objectiveEnum).livingEntity;
                AbstractEntity target = BukkitAdapter.adapt(livingEntity);
                SkillMetadata skillMetadata = new SkillMetadata(SkillTrigger.API, new GenericCaster(BukkitAdapter.adapt(wrapper.entity)), target);
                skillMetadata.setOrigin(target.getLocation());
                skillMetadata.setLocationTarget(target.getLocation());
                skillMetadata.setIsAsync(true);
                StringLineConfig config = wrapper.config;
                // The id is read for each target, so every target gets the same skill: from the
                // null path when isDef is set, otherwise from the "value" entry.
                String mythicSkillId = config.getString(config.isDef ? null : "value");
                // 运行技能
                MythicMobs.inst().getSkillManager().getSkillMechanic(mythicSkillId).executeSkills(skillMetadata);
            }
        }
    }
}
