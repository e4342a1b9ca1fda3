/*
 * Common contract for event holders that expose the entity the event is about.
 */
package ac.github.originskill.internal.holder.impl.entity;

import org.bukkit.entity.Entity;

/**
 *
 * 带有实体的监听事件
 *
 */
public interface EntityImplHolder {

    Entity getEntity();
}
