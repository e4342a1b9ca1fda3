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

        // The value must be an exact Material constant name, such as STONE. getMaterial returns
        // null for any other text.
        String materialString = config.getString("material");
        Material material = Material.getMaterial(materialString);

        World world = location.getWorld();

        world.spawnParticle(particle , location , count , 0D , 0D , 0D , 0D ,new ItemStack(material));
    }
}
