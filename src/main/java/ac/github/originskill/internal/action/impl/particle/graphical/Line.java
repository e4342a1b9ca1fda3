/*
 * Draws a connecting particle line through the realize library, with no type choice. The skill's
 * config and objectives are wrapped in a Special for the realize Line. Entities the line reports
 * are passed on as one list.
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

public class Line extends AbstractGraphical {

    @Override
    protected void draw(Particle particle, Skill.SkillWrapper wrapper, Consumer<List<Entity>> collisionCallBack) {
        StringLineConfig config = wrapper.config;
        Special special = new Special(config, wrapper.objectiveEnums);
        me.landelia.expension.realize.Line line = new me.landelia.expension.realize.Line(special);
        // The set merges every batch passed to the addAll callback, dropping repeats and keeping
        // first-seen order, before it is copied into the list given to the collision callback.
        LinkedHashSet<Entity> linkedHashSet = new LinkedHashSet<>();
        line.connect(linkedHashSet::addAll);
        collisionCallBack.accept(new ArrayList<>(linkedHashSet));
    }
}
