/*
 * Starts a crown effect by wrapping the skill's config and objectives in a Special and running a
 * CrownRunnable under the plugin instance.
 */
package ac.github.originskill.internal.action.impl.particle.graphical;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.action.impl.particle.AbstractGraphical;
import ac.github.originskill.internal.skill.Skill;

import java.util.List;
import java.util.function.Consumer;

import me.landelia.expension.realize.Special;
import me.landelia.expension.realize.run.CrownRunnable;

import org.bukkit.Particle;
import org.bukkit.entity.Entity;

public class Crown extends AbstractGraphical {

    @Override
    protected void draw(Particle particle, Skill.SkillWrapper wrapper, Consumer<List<Entity>> collisionCallBack) {
        Special special = new Special(wrapper.config, wrapper.objectiveEnums);
        // The collision callback goes to the runnable, so whether and when hits are reported is up
        // to CrownRunnable, not this method.
        CrownRunnable crownRunnable = new CrownRunnable(special, collisionCallBack);
        crownRunnable.startEffect(OriginSkill.instance);
    }
}
