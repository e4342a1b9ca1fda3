// Stand-in server: a living entity with health, potion effects, equipment and projectiles to launch.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {

    /**
     * Every living entity, player or mob, has this same fixed maximum, whereas on a real server
     * the maximum depends on the entity and its attributes.
     */
    private static final double MAX_HEALTH = 20;

    private volatile double health = MAX_HEALTH;
    private final List<PotionEffect> effects = new CopyOnWriteArrayList<>();
    private final CraftEquipment equipment = new CraftEquipment();

    public CraftLivingEntity(CraftWorld world, EntityType type, Location location) {
        super(world, type, location);
    }

    @Override
    public void damage(double amount) {
        EntityDamageEvent event = new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount);
        Bukkit.getPluginManager().callEvent(event);
        applyDamage(event);
    }

    @Override
    public void damage(double amount, Entity source) {
        EntityDamageEvent event = new EntityDamageByEntityEvent(source, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount);
        Bukkit.getPluginManager().callEvent(event);
        applyDamage(event);
    }

    /** Takes the event's damage unless a listener cancelled it. */
    void applyDamage(EntityDamageEvent event) {
        if (event.isCancelled()) {
            StandInServer.print("[damage -> " + label() + "] cancelled");
        } else {
            setHealth(Math.max(0, health - event.getDamage()));
        }
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public synchronized void setHealth(double health) {
        if (health < 0 || health > MAX_HEALTH) {
            throw new IllegalArgumentException("Health must be between 0 and " + MAX_HEALTH + "(" + health + ")");
        }
        if (dead) {
            return;
        }
        this.health = health;
        StandInServer.print("[health -> " + label() + "] " + health + "/" + MAX_HEALTH);
        if (health == 0) {
            dead = true;
            StandInServer.print("[death] " + label());
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<>()));
            died();
        }
    }

    /** A dead mob leaves the world; a dead player stays, as on a server before respawning. */
    protected void died() {
        world.remove(this);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // A present effect of the same type is replaced and true is returned, whereas CraftBukkit
        // without force keeps the old effect and returns false.
        effects.removeIf(old -> old.getType() == effect.getType());
        effects.add(effect);
        StandInServer.print("[potion -> " + label() + "] " + effect);
        return true;
    }

    public List<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects);
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        return launchProjectile(projectile, getLocation().getDirection().multiply(2));
    }

    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
        EntityType type = null;
        for (EntityType candidate : EntityType.values()) {
            if (candidate.getEntityClass() == projectile) {
                type = candidate;
            }
        }
        if (type == null) {
            throw new IllegalArgumentException("Cannot launch " + projectile.getSimpleName());
        }
        CraftProjectile launched = new CraftProjectile(world, type, getLocation().add(0, 1.62, 0), this);
        world.add(launched);
        StandInServer.print("[projectile] " + launched.label() + " launched by " + label() + " velocity " + velocity);
        launched.setVelocity(velocity);
        return projectile.cast(launched);
    }

    /** Main hand, off hand and armour; the player's main hand is what `give` fills. */
    static final class CraftEquipment implements EntityEquipment {

        private volatile ItemStack mainHand;
        private volatile ItemStack offHand;

        @Override
        public ItemStack getItemInHand() {
            return getItemInMainHand();
        }

        @Override
        public ItemStack getItemInMainHand() {
            // An empty hand gives null here, while CraftBukkit returns an air item stack.
            return mainHand;
        }

        @Override
        public void setItemInMainHand(ItemStack item) {
            mainHand = item;
        }

        @Override
        public ItemStack getItemInOffHand() {
            return offHand;
        }

        /**
         * Armour is never stored, so each armour getter gives null even when a real entity would
         * be wearing something.
         */
        @Override
        public ItemStack getHelmet() {
            return null;
        }

        @Override
        public ItemStack getChestplate() {
            return null;
        }

        @Override
        public ItemStack getLeggings() {
            return null;
        }

        @Override
        public ItemStack getBoots() {
            return null;
        }
    }
}
