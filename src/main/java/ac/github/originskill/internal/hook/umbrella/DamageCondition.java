/*
 * Adds damage-hit checks to the skill condition tree under the key "ua". The parent node itself
 * never matches. Its children do the real checks: "attacker", "defender", "mode" and an item
 * check. Each child passes only when the cast's holder is an UmbrellaDamageHolder, and returns
 * false for any other holder. The attacker and defender checks compare the wrapper's entity with
 * the damage event's executor or defender.
 */
package ac.github.originskill.internal.hook.umbrella;

import ac.github.origin.internal.attribute.base.event.DamageEvent;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.entity.Entity;

public class DamageCondition extends ConditionNode {

    @Override
    public String key() {
        return "ua";
    }

    @Override
    public void onInject() {

        // All four children are attached in this one addNodes call, so each is reached only
        // through this parent.
        addNodes(new ConditionNode() {
            @Override
            public String key() {
                return "attacker";
            }

            @Override
            public boolean screen(Wrapper wrapper) {
                Entity entity = wrapper.entity;
                EventHolder holder = wrapper.holder;
                // This instanceof test guards the cast below, so events from other holders just
                // fail the check.
                if (holder instanceof UmbrellaDamageHolder) {
                    DamageEvent damageEvent = ((UmbrellaDamageHolder) holder).damageEvent;
                    // Calls equals on wrapper.entity, so that entity must be non-null here. A null
                    // executor simply yields false.
                    return entity.equals(damageEvent.getExecutor());
                }
                return false;
            }
        },
        new ConditionNode() {
            @Override
            public String key() {
                return "defender";
            }

            @Override
            public boolean screen(Wrapper wrapper) {
                Entity entity = wrapper.entity;
                EventHolder holder = wrapper.holder;
                if (holder instanceof UmbrellaDamageHolder) {
                    DamageEvent damageEvent = ((UmbrellaDamageHolder) holder).damageEvent;
                    // Same test as the attacker node, but against the defender of the hit.
                    return entity.equals(damageEvent.getDefender());
                }
                return false;
            }
        },
        new ConditionNode() {
            @Override
            public String key() {
                return "mode";
            }

            @Override
            public boolean screen(Wrapper wrapper) {
                EventHolder holder = wrapper.holder;
                if (holder instanceof UmbrellaDamageHolder) {
                    UmbrellaDamageHolder umbrellaDamageHolder = ((UmbrellaDamageHolder) holder);
                    StringLineConfig config = wrapper.config;
                    // A default line gives the mode as its bare value; otherwise it is read from
                    // "mode". Only text that exactly names the hit's DamageType value matches.
                    String mode = config.isDef ? config.getString(null) : config.getString("mode");
                    // The match is case-sensitive, because name() gives the constant exactly as
                    // declared.
                    return umbrellaDamageHolder.entityDamageEvent.getMode().name().equals(mode);
                }
                return false;
            }
        },
        new UmbrellaItemCondition());
    }

    /**
     * Always false, so a bare "ua" line never matches. Only the child nodes decide.
     */
    @Override
    public boolean screen(Wrapper wrapper) {
        return false;
    }
}
