/*
 * Carries the entities hit by a particle action into a follow-up cast, tagged with the configured
 * id. The ParticleCollisionEntities objective turns that list into targets, and the
 * SelectParticleCollision condition, keyed pc-select, lets a skill react only to collisions with a
 * matching id. Both return an empty list or false when the cast's holder is of another kind.
 */
package ac.github.originskill.internal.action.impl.particle;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.SkillHolder;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class ParticleCollisionHolder implements EventHolder, SkillHolder {
    public Skill.SkillWrapper wrapper;
    /**
     * Id taken from the particle config and compared case-insensitively by pc-select.
     */
    public String id;
    /**
     * Entities hit, in the order collected; non-living ones may be present.
     */
    public List<Entity> entities;

    public ParticleCollisionHolder(Skill.SkillWrapper wrapper, String id, List<Entity> livingEntities) {
        this.wrapper = wrapper;
        this.id = id;
        this.entities = livingEntities;
    }

    @Override
    public String name() {
        return "ParticleCollisionHolder";
    }

    /**
     * Objective registered as particle-collision-entities; yields one EntityEnum for each living
     * entity that was hit.
     */
    public static class ParticleCollisionEntities implements Objective {
        @Override
        public List<ObjectiveEnum> trigger(Entity entity, StringLineConfig config, SkillCastEvent event) {
            EventHolder holder = event.holder;
            if (holder instanceof ParticleCollisionHolder) {
                ParticleCollisionHolder collisionHolder = (ParticleCollisionHolder) holder;
                List<ObjectiveEnum> entities = new ArrayList<>();
                collisionHolder.entities.forEach(hit -> {
                    // Non-living hits are skipped.
                    if (hit instanceof LivingEntity) {
                        entities.add(new EntityEnum(hit));
                    }
                });
                return entities;
            }
            // Any other holder yields an empty list rather than null.
            return new ArrayList<>();
        }
    }

    public static class SelectParticleCollision extends ConditionNode {
        @Override
        public boolean screen(Wrapper wrapper) {
            if (wrapper.holder instanceof ParticleCollisionHolder) {
                ParticleCollisionHolder particleCollisionHolder = ( (ParticleCollisionHolder) wrapper.holder );
                StringLineConfig config = wrapper.config;
                // When isDef is set the unkeyed value is read as the id, otherwise the id key; for
                // example a value of fire matches a holder whose id is FIRE.
                String id = config.isDef ? config.getString(null) : config.getString("id");
                return particleCollisionHolder.id.equalsIgnoreCase(id);
            }
            return false;
        }

        @Override
        public String key() {
            return "pc-select";
        }
    }
}
