/*
 * Applies one or more potion effects to every living entity among the targets. Each name in "type"
 * that Bukkit recognises becomes a PotionEffect built from the shared duration, amplifier,
 * ambient, particle and color settings. Each application is queued through SkillTask.execute. A
 * harm notice is raised once per valid effect type.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.impl.SkillCauseHarmHolder;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.bukkit.SkillTask;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Color;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Potion implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;

        // Each name becomes one effect. getByName returns null for an unknown name, which is
        // skipped.
        List<String> strings = config.getStringList("type",new ArrayList<>());
        // Duration is in game ticks and defaults to 0. Amplifier 0 is level one of the effect.
        int duration = config.getInt("duration", 0);
        int amplifier = config.getInt("amplifier", 0);
        boolean ambient = config.getBoolean("ambient", true);
        boolean particles = config.getBoolean("particles", true);
        // When present, the first three entries of "color" are read as blue, green and red, in
        // that order. An empty list leaves color null.
        List<Integer> colorConfig = config.getIntegerList("color",new ArrayList<>());
        Color color = null;
        if (!colorConfig.isEmpty()){
            color = Color.fromBGR(colorConfig.get(0),colorConfig.get(1),colorConfig.get(2));
        }
        for (String type : strings){
            PotionEffectType effectType = PotionEffectType.getByName(type);
            if (effectType == null) continue;
            PotionEffect potionEffect = new PotionEffect(effectType, duration,amplifier,ambient,particles,color);
            // The entity filter is rebuilt for every effect type. The living-entity check happens
            // inside the queued task.
            List<ObjectiveEnum> collect = objectiveEnums.stream().filter(objectiveEnum -> objectiveEnum instanceof EntityEnum).collect(Collectors.toList());
            collect.forEach(objectiveEnum -> SkillTask.execute(() -> {
                Entity entity = ((EntityEnum)objectiveEnum).livingEntity;
                if (entity instanceof LivingEntity){
                    ((LivingEntity) entity).addPotionEffect(potionEffect);
                }
            }));
            // Once per recognised type. For example, "type" of SPEED, JUMP and one unknown name
            // gives two harm calls.
            SkillCauseHarmHolder.call(wrapper);
        }

    }
}
