/*
 * Spawns count particles of the given type at the exact location, with zero offsets and zero extra
 * data. It ignores the config line.
 */
package ac.github.originskill.internal.particle;

import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;

public class DefaultParticleAdopter extends AbstractParticleAdopter {
    @Override
    public void spawn(Particle particle, Location location, StringLineConfig config, int count) {
        // The location must carry a world, because the call on the next line is made on it.
        World world = location.getWorld();

        world.spawnParticle(particle,location,count,0D,0D,0D,0D);
    }
}
