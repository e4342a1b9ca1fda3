/*
 * Casts another skill, found by key, on each entity among the action's targets. ClassFolder.find
 * gives that skill's lines. When the key is found, every EntityEnum target is cast on, either at
 * once on the calling thread or through an async SkillRunnable. The cast method applies the
 * cooldown check unless force is set, then hands the lines to OriginSkillAPI.cast with the
 * triggering event.
 */
package ac.github.originskill.internal.action.impl;

import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.folder.ClassFolder;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.bukkit.SkillRunnable;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.task.SkillCentralProcessor;

import java.util.List;
import java.util.Optional;

import org.bukkit.entity.Entity;

public class Skill implements Action {

    @Override
    public void execute(ac.github.originskill.internal.skill.Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        // The default form takes the key from the null key; the full form reads "key". Both
        // "async" and "force" default to false.
        String key = config.isDef ? config.getString(null) : config.getString("key");
        boolean async = config.getBoolean("async",false);
        boolean force = config.getBoolean("force",false);
        // An unknown key yields an empty Optional, so nothing is cast and no target is visited.
        Optional<List<String>> optional = ClassFolder.find(key);
        optional.ifPresent(list -> wrapper.objectiveEnums.forEach(objectiveEnum -> {
            if (objectiveEnum instanceof EntityEnum){
                // When run, this runnable casts on the target being visited.
                SkillRunnable skillRunnable = new SkillRunnable() {
                    @Override
                    public void run() {
                        Skill.this.cast(((EntityEnum)objectiveEnum).livingEntity,wrapper.event,list,force);
                    }
                };
                // In async mode the runnable's setupAsync call does the work. Otherwise cast runs
                // directly, once per entity target in list order.
                if (async){
                    skillRunnable.setupAsync();
                } else {
                    cast(((EntityEnum)objectiveEnum).livingEntity,wrapper.event,list,force);
                }
            }
        }));
    }

    /**
     * The found lines are cast on the entity. Without force, an entity whose cooldown of the
     * event's entry has not ended is skipped.
     */
    void cast(Entity entity, SkillCastEvent event, List<String> list,boolean force){
        // Force skips SkillCentralProcessor.end entirely. For example, a still-cooling entity is
        // cast on only when force is true.
        if (force || SkillCentralProcessor.end(entity, event.itemSkill, event.originEntry)){
            OriginSkillAPI.cast(entity,  list,event,skillRunnable -> {});
        }
    }

}
