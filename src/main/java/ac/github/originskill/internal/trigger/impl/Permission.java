/*
 * Removes entity targets by whether they hold a named permission, using the same default-or-keyed
 * config form as the other filters.
 */
package ac.github.originskill.internal.trigger.impl;

import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.trigger.Trigger;

import java.util.LinkedHashSet;
import java.util.function.Function;

import org.bukkit.entity.Entity;

public class Permission implements Trigger {

    /**
     * General helper that removes each entity objective for which the function returns true and
     * keeps every non-entity objective. doFilter below does not call it.
     */
    public static void removeIf(LinkedHashSet<ObjectiveEnum> objectiveEnums, Function<Entity, Boolean> function) {
        objectiveEnums.removeIf(objectiveEnum -> {
            // 判断 生物
            if (objectiveEnum instanceof EntityEnum) {
                EntityEnum entityEnum = (EntityEnum) objectiveEnum;
                Entity entity = entityEnum.livingEntity;
                return function.apply(entity);
            }
            return false;
        });
    }


    @Override
    public void doFilter(Entity livingEntity, StringLineConfig config, LinkedHashSet<ObjectiveEnum> objectiveEnums) {
        // permission: value=skillapi.op
        String value = config.isDef ? config.getString(null) : config.getString("value");
        // wrong is read only in the keyed form. A plain "permission: node" line always means wrong
        // is false.
        boolean wrong = !config.isDef && config.getBoolean("wrong", false);
        objectiveEnums.removeIf(objectiveEnum -> {
            // 判断 生物
            if (objectiveEnum instanceof EntityEnum) {
                EntityEnum entityEnum = (EntityEnum) objectiveEnum;
                Entity entity = entityEnum.livingEntity;
                // 不为假  且权限通过           则删除
                boolean status = entity.hasPermission(value);
                // For example, with value=skillapi.op and no wrong, entities holding the
                // permission are removed. With wrong=true, the entities lacking it are removed.
                return wrong != status;
            }
            return false;
        });

    }

}
