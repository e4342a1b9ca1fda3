// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit.entity;

/** A part of the 1.12 entity types. */
public enum EntityType {
    ARROW(Arrow.class, false), SNOWBALL(Snowball.class, false), LIGHTNING(LightningStrike.class, false),
    /**
     * Each mob here maps to LivingEntity.class, while Bukkit gives each its own interface, such as
     * Zombie.class for ZOMBIE.
     */
    PLAYER(Player.class, true), ZOMBIE(LivingEntity.class, true), SKELETON(LivingEntity.class, true),
    CREEPER(LivingEntity.class, true), SPIDER(LivingEntity.class, true), ENDERMAN(LivingEntity.class, true),
    BLAZE(LivingEntity.class, true), WITCH(LivingEntity.class, true), PIG(LivingEntity.class, true),
    SHEEP(LivingEntity.class, true), COW(LivingEntity.class, true), CHICKEN(LivingEntity.class, true),
    WOLF(LivingEntity.class, true), VILLAGER(LivingEntity.class, true), IRON_GOLEM(LivingEntity.class, true);

    private final Class<? extends Entity> clazz;
    private final boolean living;

    EntityType(Class<? extends Entity> clazz, boolean living) {
        this.clazz = clazz;
        this.living = living;
    }

    public Class<? extends Entity> getEntityClass() {
        return clazz;
    }

    public boolean isAlive() {
        return living;
    }
}
