package ac.github.originskill.internal.action.impl.particle.graphical;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.action.impl.particle.AbstractGraphical;
import ac.github.originskill.internal.skill.Skill;

import java.util.List;
import java.util.function.Consumer;

import me.landelia.expension.realize.Special;
import me.landelia.expension.realize.run.SoulRunnable;

import org.bukkit.Particle;
import org.bukkit.entity.Entity;

public class Soul extends AbstractGraphical {

    @Override
    protected void draw(Particle particle, Skill.SkillWrapper wrapper, Consumer<List<Entity>> collisionCallBack) {
        Special special = new Special(wrapper.config, wrapper.objectiveEnums);
        SoulRunnable soulRunnable = new SoulRunnable(special, collisionCallBack);
        soulRunnable.startEffect(OriginSkill.instance);
    }
}
