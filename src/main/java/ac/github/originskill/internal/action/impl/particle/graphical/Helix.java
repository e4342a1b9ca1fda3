/*
 * Draws a helix-based particle effect through the realize library and reports the entities it
 * hits. The skill's config and objectives are wrapped in a Special, and the config key type picks
 * a helix circle, a tornado or an x-loop. Entities reported by that shape go to the collision
 * callback once.
 */
package ac.github.originskill.internal.action.impl.particle.graphical;

import ac.github.originskill.internal.action.impl.particle.AbstractGraphical;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Consumer;

import me.landelia.expension.realize.Special;

import org.bukkit.Particle;
import org.bukkit.entity.Entity;

public class Helix extends AbstractGraphical {

    @Override
    protected void draw(Particle particle, Skill.SkillWrapper wrapper, Consumer<List<Entity>> collisionCallBack) {
        StringLineConfig config = wrapper.config;
        Special special = new Special(config, wrapper.objectiveEnums);
        me.landelia.expension.realize.Helix helix = new me.landelia.expension.realize.Helix(special);
        // Each spawn call reports batches of entities here, so duplicates across batches collapse
        // while first-seen order is kept.
        LinkedHashSet<Entity> linkedHashSet = new LinkedHashSet<>();
        
        String type = config.getString("type");
        // A type matching none of the three cases spawns nothing and the callback gets an empty
        // list; a missing type is null, and switching on null throws NullPointerException.
        switch (type) {
            case "helix-circle" -> helix.spawnHelixCircle(linkedHashSet::addAll);
            case "tornado" -> helix.spawnTornado(linkedHashSet::addAll);
            case "x-loop" -> helix.spawnXLoop(linkedHashSet::addAll);
        }
        collisionCallBack.accept(new ArrayList<>(linkedHashSet));
    }
}
