// Stand-in for MythicMobs: its own view of a server entity.
package io.lumine.xikage.mythicmobs.adapters;

import org.bukkit.entity.Entity;

public class AbstractEntity {

    private final Entity entity;

    public AbstractEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getBukkitEntity() {
        return entity;
    }

    /** Where the entity is now, as a copy. */
    public AbstractLocation getLocation() {
        return new AbstractLocation(entity.getLocation());
    }
}
