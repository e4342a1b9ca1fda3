/*
 * Wraps an EntityDamageByEntityEvent together with its attacker and defender, so casts can read
 * both sides and cancel the damage through getCancellable. The nested Attacker and Defender
 * objectives turn a cast's holder into a target list holding that one side. The DamageType
 * condition checks which side the checked entity is on by comparing it with the event's damager.
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.base.event.CancelImpl;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.damage.DamageHolderInterface;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * 伤害事件封装
 */
public class DamageHolder implements EventHolder, DamageHolderInterface, CancelImpl {

    /**
     * 攻击者 / 发起者
     */
    public LivingEntity attacker;

    /**
     * 防御者 / 被攻击的
     */
    public LivingEntity defender;
    /**
     * This event is what getCancellable returns and what DamageType compares against. The attacker
     * field is stored separately and is never checked against it.
     */
    public EntityDamageByEntityEvent e;

    public DamageHolder(LivingEntity attacker, LivingEntity defender, EntityDamageByEntityEvent e) {
        this.attacker = attacker;
        this.defender = defender;
        this.e = e;
    }

    @Override
    public String name() {
        // Reported as "DamageEntityHolder", not the class name, and the DamageType log message
        // refers to this event as DamageEntity.
        return "DamageEntityHolder";
    }

    @Override
    public LivingEntity getExecutor() {
        return attacker;
    }

    @Override
    public LivingEntity getDefender() {
        return defender;
    }

    @Override
    public Cancellable getCancellable() {
        return e;
    }

    /**
     * 触发器 只能对伤害事件用
     */
    public static class Attacker implements Objective {

        /**
         * Ignores its entity and config arguments and reads only the holder carried by the cast
         * event.
         */
        @Override
        public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {
            List<ObjectiveEnum> objectiveEnums = new ArrayList<>();
            EventHolder holder = event.holder;
            if (holder instanceof DamageHolder) {
                DamageHolder damageHolder = (DamageHolder) holder;
                objectiveEnums.add(new EntityEnum(damageHolder.attacker));
            }
            // The list is empty when the cast did not come from a DamageHolder, so the objective
            // then yields no targets.
            return objectiveEnums;
        }

    }

    /**
     * Mirrors Attacker but yields the defender field.
     */
    public static class Defender implements Objective {

        @Override
        public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {
            List<ObjectiveEnum> objectiveEnums = new ArrayList<>();
            EventHolder holder = event.holder;
            if (holder instanceof DamageHolder) {
                DamageHolder damageHolder = (DamageHolder) holder;
                objectiveEnums.add(new EntityEnum(damageHolder.defender));
            }
            return objectiveEnums;
        }

    }

    /**
     * Condition registered under the key "damage-type". It passes when the checked entity's role
     * in the hit matches the configured role.
     */
    public static class DamageType extends ConditionNode {

        @Override
        public boolean screen(Wrapper wrapper) {
            EventHolder holder = wrapper.holder;
            if (holder instanceof DamageHolder) {
                DamageHolder damageHolder = (DamageHolder) holder;
                EntityDamageByEntityEvent event = damageHolder.e;
                Entity entity = wrapper.entity;
                // With no default value configured, the condition expects "attacker".
                String type = wrapper.config.getString(StringLineConfig.DEFAULT, "attacker");
                // Any entity other than the event's damager counts as "defender". For example,
                // with config "defender", checking the entity that was hit gives "defender" and
                // returns true, while checking the damager gives "attacker" and returns false. The
                // match ignores case, so "Attacker" also works.
                String targetType = entity.equals(event.getDamager()) ? "attacker" : "defender";
                return type.equalsIgnoreCase(targetType);
            }
            // Any other holder type logs a notice and fails the condition.
            OriginSkill.instance.getLogger().info("条件 damage-type 只能作用于 DamageEntity 事件");
            return false;
        }

        @Override
        public String key() {
            return "damage-type";
        }
    }

}
