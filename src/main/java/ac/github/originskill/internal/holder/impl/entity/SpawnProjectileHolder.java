/*
 * Wraps the entity from a projectile spawn so that holder-based skill logic can read it through
 * both EventHolder and EntityImplHolder.
 */
package ac.github.originskill.internal.holder.impl.entity;

import ac.github.originskill.internal.holder.EventHolder;

import org.bukkit.entity.Entity;

public class SpawnProjectileHolder implements EventHolder, EntityImplHolder {

    public Entity entity;

    public SpawnProjectileHolder(Entity entity) {
        this.entity = entity;
    }

    @Override
    public String name() {
        return "SpawnProjectileHolder";
    }

    @Override
    public Entity getEntity() {
        return entity;
    }
}
