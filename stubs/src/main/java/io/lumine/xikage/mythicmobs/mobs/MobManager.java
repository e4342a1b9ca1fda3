// Stand-in for MythicMobs: knows which entities are mobs and of which type.
package io.lumine.xikage.mythicmobs.mobs;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Entity;

public class MobManager {

    private final Map<String, MythicMob> types = new ConcurrentHashMap<>();
    private final Map<UUID, ActiveMob> mobs = new ConcurrentHashMap<>();

    /** The mob the entity is; null when it is none. */
    public ActiveMob getMythicMobInstance(Entity entity) {
        return entity == null ? null : mobs.get(entity.getUniqueId());
    }

    /** Makes the entity a mob of the type with that internal name, replacing any type it had. */
    public ActiveMob setMythicMob(Entity entity, String internalName) {
        MythicMob type = types.computeIfAbsent(internalName, MythicMob::new);
        ActiveMob mob = new ActiveMob(type);
        mobs.put(entity.getUniqueId(), mob);
        return mob;
    }
}
