/*
 * Runs the particle action: it reads a particle enum, an optional shape name and a range from the
 * action's config, then either draws the named shape or scans around each target. Both paths end
 * in callHolder, which starts an asynchronous cast carrying a ParticleCollisionHolder when
 * entities were hit and an id is configured. register fills the shape map, adds the item-particle
 * spawner and registers the collision objective and the pc-select condition, so shapes resolve
 * only after it has run. spawnParticle picks a spawner per particle type, falling back to DEFAULT.
 */
package ac.github.originskill.internal.action.impl.particle;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.action.impl.particle.graphical.Circle;
import ac.github.originskill.internal.action.impl.particle.graphical.Crown;
import ac.github.originskill.internal.action.impl.particle.graphical.Helix;
import ac.github.originskill.internal.action.impl.particle.graphical.Line;
import ac.github.originskill.internal.action.impl.particle.graphical.Shoot;
import ac.github.originskill.internal.action.impl.particle.graphical.Soul;
import ac.github.originskill.internal.condition.Conditions;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.particle.AbstractParticleAdopter;
import ac.github.originskill.internal.particle.DefaultParticleAdopter;
import ac.github.originskill.internal.particle.ItemParticleAdopter;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * 粒子
 * - particle: [enum=粒子类别] [range=范围]
 */
public class Particle implements Action {
    /**
     * Spawner for every particle type that has no entry of its own in map.
     */
    public static AbstractParticleAdopter DEFAULT = new DefaultParticleAdopter();

    /**
     * Spawners keyed by particle type; register adds one for ITEM_CRACK.
     */
    public static Map<org.bukkit.Particle, AbstractParticleAdopter> map = new HashMap<>();

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        String graphical = config.getString("graphical");

        String particle = config.getString("enum");
        double range = config.getDouble("range", 0.0);
        try {
            // An unknown or missing enum name makes valueOf throw, and the catch below logs it as
            // an invalid particle type.
            org.bukkit.Particle bukkitParticle = org.bukkit.Particle.valueOf(particle);
            if ("".equalsIgnoreCase(graphical)) {
                run(wrapper, range);
            } else {
                // A shape name not in the map falls back to the area scan instead of failing.
                AbstractGraphical shape = AbstractGraphical.graphicalMap.get(graphical);
                if (shape == null) {
                    run(wrapper, range);
                } else {
                    shape.draw(bukkitParticle, wrapper, list -> {
                        callHolder(list, wrapper);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            OriginSkill.instance.getLogger().log(Level.WARNING, "无效的粒子类别 {0}", particle);
        }

    }

    void callHolder(List<Entity> list, Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        // Nothing is cast when no entity was hit or when the config has no id key.
        if (!list.isEmpty()) {
            if (config.containsKey("id")) {
                String id = config.getString("id");
                OriginSkillAPI.asyncCast(wrapper.entity, new ParticleCollisionHolder(wrapper, id, list));
            }
        }
    }

    void run(Skill.SkillWrapper skillWrapper, double range) {
        // Each target gets its own collision cast; an entity target counts only itself, while any
        // other target collects entities in a box extending range blocks along each axis, so range
        // 2.0 scans a 4×4×4 box around the point.
        for (ObjectiveEnum objectiveEnum : skillWrapper.objectiveEnums) {
            Location location = objectiveEnum.location();
            // The LinkedHashSet drops duplicate entities while keeping their encounter order.
            LinkedHashSet<Entity> entities = new LinkedHashSet<>();
            if (objectiveEnum instanceof EntityEnum) {
                entities.add(( (EntityEnum) objectiveEnum ).livingEntity);
            } else {
                Collection<Entity> nearbyEntities = location.getWorld().getNearbyEntities(location, range, range, range);
                entities.addAll(nearbyEntities);
            }
            callHolder(new ArrayList<>(entities), skillWrapper);
        }
    }

    public static
    void spawnParticle(org.bukkit.Particle particle, Location location, StringLineConfig config) {
        // The number of particles comes from the count key, default 1.
        AbstractParticleAdopter adopter = map.getOrDefault(particle, DEFAULT);
        adopter.spawn(particle, location, config, config.getInt("count", 1));
    }

    @Override
    public void register(String key) {
        Action.super.register(key);
        new Circle().register(null);
        new Helix().register(null);
        new Line().register(null);
        new Shoot().register(null);
        new Soul().register(null);
        new Crown().register(null);
        // If resolving ITEM_CRACK fails with NoClassDefFoundError, registration carries on and
        // that type keeps using DEFAULT.
        try {
            map.put(org.bukkit.Particle.ITEM_CRACK, new ItemParticleAdopter());
        } catch (NoClassDefFoundError ignored) {
        }
        new ParticleCollisionHolder.ParticleCollisionEntities()
                .register("particle-collision-entities");
        Conditions.register(new ParticleCollisionHolder.SelectParticleCollision());
    }
}
