/*
 * Stores an EntityDeathEvent in an event holder named "DeathHolder", so casts triggered by the
 * death can reach the event.
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.internal.holder.EventHolder;

import org.bukkit.event.entity.EntityDeathEvent;

public class DeathHolder implements EventHolder {

	public EntityDeathEvent e;
	
	public DeathHolder(EntityDeathEvent e) {
		this.e = e;
	}

	@Override
	public String name() {
		return "DeathHolder";
	}

}
