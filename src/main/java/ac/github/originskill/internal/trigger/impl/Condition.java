/*
 * Removes entity targets according to the result of a named condition list looked up in
 * ClassFolder.map, and leaves non-entity objectives alone. doFilter hands straight to screen,
 * which can also be called on its own.
 */
package ac.github.originskill.internal.trigger.impl;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.folder.ClassFolder;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.trigger.Trigger;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.entity.Entity;

public class Condition implements Trigger {

    public void screen(LinkedHashSet<ObjectiveEnum> objectiveEnums, StringLineConfig config) {
        // A default-form line supplies the key directly. Otherwise the key is read from value, and
        // wrong can only be set in that keyed form.
        String value = config.isDef ? config.getString(null) : config.getString("value");
        boolean wrong = !config.isDef && config.getBoolean("wrong", false);
        objectiveEnums.removeIf(objectiveEnum -> {
            // 判断 生物
            if (objectiveEnum instanceof EntityEnum) {
                EntityEnum entityEnum = (EntityEnum) objectiveEnum;
                Entity entity = entityEnum.livingEntity;
                // 判断是否存在
                if (ClassFolder.map.containsKey(value)) {
                    List<String> conditions = ClassFolder.map.get(value);
                    // 效验通不通过
                    boolean status = OriginSkillAPI.screenConditions(entity, conditions);
                    // Without wrong, targets that pass the conditions are removed. With
                    // wrong=true, the targets that fail them are removed instead.
                    return wrong != status;

                }
                // 未发现 Condition 的 Key
                OriginSkill.instance.getLogger().log(Level.WARNING, "未发现 Condition Key: {0}", value);
            }
            // An unknown key logs one warning per entity target and keeps that target.
            return false;
        });

    }

    @Override
    public void doFilter(Entity livingEntity, StringLineConfig config, LinkedHashSet<ObjectiveEnum> objectiveEnums) {
        screen(objectiveEnums, config);
    }

}
