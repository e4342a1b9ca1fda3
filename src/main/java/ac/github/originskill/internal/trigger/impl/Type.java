/*
 * Removes entity targets by comparing the runtime class's simple name with the configured value,
 * ignoring case. Non-entity objectives are kept.
 */
package ac.github.originskill.internal.trigger.impl;

import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.trigger.Trigger;

import java.util.LinkedHashSet;

import org.bukkit.entity.Entity;

public class Type implements Trigger {

    @Override
    public void doFilter(Entity livingEntity, StringLineConfig config, LinkedHashSet<ObjectiveEnum> objectiveEnums) {
        // type: Player 或 type: value=Player
        String value = config.isDef ? config.getString(null) : config.getString("value");
        boolean wrong = !config.isDef && config.getBoolean("wrong", false);
        // The comparison uses the concrete runtime class, not an interface it implements, so value
        // must match that class's own simple name. wrong=true flips it to removing the targets
        // whose class does not match.
        objectiveEnums.removeIf(objectiveEnum -> {
            // 判断 生物
            if (objectiveEnum instanceof EntityEnum) {
                EntityEnum entityEnum = (EntityEnum) objectiveEnum;
                Entity entity = entityEnum.livingEntity;
                // 取得类名
                String simpleName = entity.getClass().getSimpleName();
                // 不为假  且类型一致 则删除
                return wrong != simpleName.equalsIgnoreCase(value);
            }
            return false;
        });
    }

}
