// Stand-in server: the one world; entities stand at points, particles are only counted.
package standin.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.LongAdder;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {

    private final String name;
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final Map<String, LongAdder> particles = new ConcurrentHashMap<>();

    public CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    void add(Entity entity) {
        entities.add(entity);
    }

    void remove(Entity entity) {
        entities.remove(entity);
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /** Entities whose position lies in the box of half-extents x, y, z around the location. */
    @Override
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            // Only entity positions are compared; Bukkit tests the entities' bounding boxes, so a
            // large mob standing just outside the box is missed here.
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    @Override
    public LightningStrike strikeLightning(Location loc) {
        StandInServer.print("[lightning] " + loc);
        // Nothing here deals damage or sets fire, which a strike from Bukkit's strikeLightning
        // does; there only strikeLightningEffect is harmless.
        return new Lightning(this, loc);
    }

    @Override
    public LightningStrike strikeLightningEffect(Location loc) {
        StandInServer.print("[lightning-effect] " + loc);
        return new Lightning(this, loc);
    }

    @Override
    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        StandInServer.print("[explosion] " + new Location(this, x, y, z) + " power " + power + " fire " + setFire + " break " + breakBlocks);
        // Always returns true and only prints; Bukkit's explosion breaks blocks, hurts entities
        // and returns false when it is cancelled.
        return true;
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        String key = particle.name();
        if (particle.getDataType() != Void.class) {
            if (!particle.getDataType().isInstance(data)) {
                throw new IllegalArgumentException("data should be " + particle.getDataType() + " got " + data);
            }
            key += "[" + ((ItemStack) data).getType() + "]";
        }
        particles.computeIfAbsent(key, k -> new LongAdder()).add(count);
    }

    /** The particle counts since the last call, by particle. */
    Map<String, Long> takeParticles() {
        Map<String, Long> counts = new TreeMap<>();
        for (String key : new ArrayList<>(particles.keySet())) {
            counts.put(key, particles.remove(key).sum());
        }
        return counts;
    }

    /** A strike is seen, not kept in the world. */
    static final class Lightning extends CraftEntity implements LightningStrike {

        Lightning(CraftWorld world, Location location) {
            super(world, EntityType.LIGHTNING, location);
        }
    }
}
