// Stand-in for MythicMobs: turns server entities into MythicMobs' own.
package io.lumine.xikage.mythicmobs.adapters.bukkit;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;

import org.bukkit.entity.Entity;

public final class BukkitAdapter {

    private BukkitAdapter() {
    }

    /** Null for a null entity. */
    public static AbstractEntity adapt(Entity entity) {
        return entity == null ? null : new AbstractEntity(entity);
    }
}
