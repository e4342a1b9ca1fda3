/*
 * Launches projectiles from the skill's caster, choosing the projectile class by its simple name
 * under org.bukkit.entity. The launch runs inside SkillTask.execute. Each launched projectile then
 * goes through write, which tags it and casts a SpawnProjectileHolder for the caster.
 */
package ac.github.originskill.internal.action.impl.projectile;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.impl.entity.SpawnProjectileHolder;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.bukkit.SkillTask;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.projectiles.ProjectileSource;

public class ProjectileAction implements Action {


    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        Entity entity = wrapper.entity;
        // A caster that is not a ProjectileSource gets nothing launched and raises no error.
        if (entity instanceof ProjectileSource) {
            ProjectileSource projectileSource = (ProjectileSource) entity;
            StringLineConfig config = wrapper.config;

            String entityString = config.getString("entity");
            boolean follow = config.getBoolean("follow", false);

            try {
                // For example, entity "Arrow" loads org.bukkit.entity.Arrow. An unknown name
                // throws ClassNotFoundException, which is printed, and nothing is scheduled.
                Class projectileClass = Class.forName("org.bukkit.entity." + entityString);
                SkillTask.execute(() -> {
                    // With follow on, one projectile is launched for each EntityEnum target, using
                    // that target's current velocity; other objective kinds are skipped, so having
                    // no EntityEnum targets means no launch. With follow off, exactly one
                    // projectile is launched at the default velocity.
                    if (follow) {
                        for (ObjectiveEnum objectiveEnum : wrapper.objectiveEnums) {
                            if (objectiveEnum instanceof EntityEnum) {
                                EntityEnum entityEnum = (EntityEnum)objectiveEnum;
                                Projectile projectile = projectileSource.launchProjectile(projectileClass, entityEnum.livingEntity.getVelocity());
                                write(wrapper, projectile);
                            }
                        }
                    } else {
                        write(wrapper, projectileSource.launchProjectile(projectileClass));

                    }
                });
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void write(Skill.SkillWrapper wrapper, Projectile projectile) {
        // The whole wrapper is stored under the metadata key "wrapper", bound to the plugin
        // instance.
        projectile.setMetadata("wrapper", new FixedMetadataValue(OriginSkill.instance, wrapper));
        StringLineConfig config = wrapper.config;
        // Each "meta" entry is parsed against the wrapper into a key/value line and set as string
        // metadata; an absent list adds nothing.
        config.getStringList("meta", new ArrayList<>())
                .stream()
                .map(s -> new Skill.SkillConfig(wrapper).parse(s))
                .forEach(stringLineConfig -> {
                    String key = stringLineConfig.getString("key");
                    String value = stringLineConfig.getString("value");
                    projectile.setMetadata(key, new FixedMetadataValue(OriginSkill.instance, value));
                });
        // Once tagged, the shot is cast for the shooter.
        OriginSkillAPI.cast(wrapper.entity, new SpawnProjectileHolder(projectile));
    }
}
