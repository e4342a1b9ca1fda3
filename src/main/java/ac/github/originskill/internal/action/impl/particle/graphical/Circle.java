/*
 * Draws a circle-based particle effect through the realize library and reports the entities it
 * hits. The skill's config and objectives are wrapped in a Special, and the config key type picks
 * a flat, ball or standing drawing. Entities reported by that drawing are passed to the collision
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

public class Circle extends AbstractGraphical {

    @Override
    protected void draw(Particle particle, Skill.SkillWrapper wrapper, Consumer<List<Entity>> collisionCallBack) {
        StringLineConfig config = wrapper.config;
        Special special = new Special(config, wrapper.objectiveEnums);
        me.landelia.expension.realize.Circle circle = new me.landelia.expension.realize.Circle(special);
        // Each draw call reports batches of entities into this set, so an entity reported more
        // than once is kept only once, in first-seen order.
        LinkedHashSet<Entity> linkedHashSet = new LinkedHashSet<>();
        
        String type = config.getString("type");
        // A type matching no case draws nothing and the callback gets an empty list; a missing
        // type yields a null string, and switching on null throws NullPointerException.
        switch (type) {
            case "horizontal" -> circle.drawFlat(linkedHashSet::addAll);
            case "ball" -> circle.drawBall(linkedHashSet::addAll);
            case "vertical" -> circle.drawStand(linkedHashSet::addAll);
        }
        collisionCallBack.accept(new ArrayList<>(linkedHashSet));
    }
}
