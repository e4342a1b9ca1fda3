/*
 * Common view of a damage holder: the entity credited with the hit and the entity that took it.
 */
package ac.github.originskill.internal.holder.impl.damage;

import org.bukkit.entity.Entity;

public interface DamageHolderInterface {

	Entity getExecutor();

	Entity getDefender();
}
