/*
 * Randomly prunes objectives when the line's default integer value is greater than one.
 */
package ac.github.originskill.internal.trigger.impl;

import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.trigger.Trigger;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.entity.Entity;

public class Amount implements Trigger {

    @Override
    public void doFilter(Entity livingEntity, StringLineConfig config, LinkedHashSet<ObjectiveEnum> objectiveEnums) {
        // 按数量随机剔除目标
        AtomicInteger count = new AtomicInteger(config.getInt(null, 0));
        if (count.get() > 1) {
            // getAndDecrement runs for every element before the coin toss. With count 2, the first
            // two elements each face a 50% removal, and the third reads 0 and is kept.
            objectiveEnums.removeIf(objectiveEnum -> count.getAndDecrement() != 0 && Math.random() < 0.5);
        }
    }
}
