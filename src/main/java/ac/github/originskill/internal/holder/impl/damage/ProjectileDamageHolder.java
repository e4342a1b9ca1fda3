/*
 * Wraps an EntityDamageByEntityEvent in which the damager is a projectile and maps it onto the
 * damage view. The executor is the projectile's shooter, the defender is the entity hit, and
 * getEntity returns the projectile itself. Cancelling goes through the event.
 */
package ac.github.originskill.internal.holder.impl.damage;

import ac.github.originskill.internal.base.event.CancelImpl;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.entity.EntityImplHolder;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ProjectileDamageHolder implements EventHolder, DamageHolderInterface, EntityImplHolder, CancelImpl {

	public EntityDamageByEntityEvent e;
	
	public ProjectileDamageHolder(EntityDamageByEntityEvent e) {
		this.e = e;
	}

 	@Override
	public String name() {
		return "ProjectileDamageHolder";
	}

	@Override
	public Entity getExecutor() {
		// Requires the damager to be a Projectile whose shooter is an Entity. Otherwise the casts
		// throw ClassCastException, and a null shooter gives null.
		return (Entity) ((Projectile)e.getDamager()).getShooter();
	}

	@Override
	public Entity getDefender() {
		return e.getEntity();
	}

	@Override
	public Entity getEntity() {
		// Returns the projectile, not the shooter, so getEntity and getExecutor point to different
		// entities.
		return e.getDamager();
	}

    @Override
    public Cancellable getCancellable() {
        return e;
    }
}
