package ac.github.originskill.internal.particle;

import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class ItemParticleAdopter extends AbstractParticleAdopter {

    @Override
    public void spawn(Particle particle, Location location, StringLineConfig config, int count) {

        // The value names a Material constant in any case, such as stone. A missing or unknown
        // name gives STONE.
        String materialString = config.getString("material", "STONE");
        Material material = Material.getMaterial(materialString.toUpperCase());

        World world = location.getWorld();

        world.spawnParticle(particle , location , count , 0D , 0D , 0D , 0D ,new ItemStack(material == null ? Material.STONE : material));
    }
}
