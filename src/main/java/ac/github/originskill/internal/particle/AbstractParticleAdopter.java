/*
 * Base for strategies that spawn count particles of a given type at a location. Each strategy may
 * read extra options from the config line.
 */
package ac.github.originskill.internal.particle;

import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.Location;
import org.bukkit.Particle;

public abstract class AbstractParticleAdopter {

    abstract public void spawn(Particle particle, Location location, StringLineConfig config,int count);
}
