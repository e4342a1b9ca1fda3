// Stand-in server: an entity of the one world; it has a place, a velocity and metadata, nothing more.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {

    private static final AtomicInteger ids = new AtomicInteger();

    protected final CraftWorld world;
    private final int id = ids.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Map<String, List<MetadataValue>> metadata = new ConcurrentHashMap<>();
    protected volatile Location location;
    private volatile Vector velocity = new Vector();
    protected volatile boolean dead;

    public CraftEntity(CraftWorld world, EntityType type, Location location) {
        this.world = world;
        this.type = type;
        this.location = location.clone();
    }

    /** How the console names this entity, e.g. Zombie#3. */
    public String label() {
        return getName() + "#" + id;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
        StandInServer.print("[velocity -> " + label() + "] " + velocity);
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        StandInServer.print("[teleport -> " + label() + "] " + location);
        return true;
    }

    @Override
    public int getEntityId() {
        return id;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public String getName() {
        String name = type.name().toLowerCase().replace('_', ' ');
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** Only players read messages. */
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void setOp(boolean value) {
    }

    @Override
    public boolean hasPermission(String name) {
        // This is always false, whereas a real non-op entity still holds permissions that default
        // to true.
        return isOp();
    }

    @Override
    public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
        // Each call appends, so a plug-in that sets the same key twice leaves both values;
        // Bukkit's metadata store replaces that plug-in's earlier value.
        metadata.computeIfAbsent(metadataKey, key -> new CopyOnWriteArrayList<>()).add(newMetadataValue);
    }

    @Override
    public List<MetadataValue> getMetadata(String metadataKey) {
        return new ArrayList<>(metadata.getOrDefault(metadataKey, List.of()));
    }

    @Override
    public boolean hasMetadata(String metadataKey) {
        return metadata.containsKey(metadataKey);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + label() + "}";
    }
}
