// Stand-in server: a launched projectile; it does not fly, the `hit` verb says what it struck.
package standin.server;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Snowball;
import org.bukkit.projectiles.ProjectileSource;

public class CraftProjectile extends CraftEntity implements Arrow, Snowball {

    private final ProjectileSource shooter;

    public CraftProjectile(CraftWorld world, EntityType type, Location location, ProjectileSource shooter) {
        super(world, type, location);
        this.shooter = shooter;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }
}
