/*
 * Keeps a static registry of condition nodes, keyed by each node's key. load registers the default
 * set. register stores each node, calls its onInject hook and passes it, with the plugin instance,
 * to ClassUtil.doRegisterClass. find turns a dotted path into a node and lets the top-level node
 * resolve the rest of the path.
 */
package ac.github.originskill.internal.condition;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.condition.impl.chat.ChatConditionNode;
import ac.github.originskill.internal.condition.impl.entity.EntityNode;
import ac.github.originskill.internal.condition.impl.entity.TypeNode;
import ac.github.originskill.internal.condition.impl.event.CustomCondition;
import ac.github.originskill.internal.condition.impl.event.SkillCauseHarmCondition;
import ac.github.originskill.internal.condition.impl.inventory.InventoryCondition;
import ac.github.originskill.internal.condition.impl.item.ItemNode;
import ac.github.originskill.internal.condition.impl.other.Condition;
import ac.github.originskill.internal.condition.impl.other.Line;
import ac.github.originskill.internal.condition.impl.other.Random;
import ac.github.originskill.internal.condition.impl.player.PermissionNode;
import ac.github.originskill.internal.condition.impl.skill.SkillSelectKey;
import ac.github.originskill.internal.condition.impl.store.StoreNode;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.impl.DamageHolder;
import ac.github.originskill.internal.holder.impl.interact.InteractCondition;
import ac.github.originskill.util.ClassUtil;

import java.util.HashMap;
import java.util.Map;

public class Conditions
{
    /**
     * Shared and mutable; a later node with the same key replaces the earlier one.
     */
    public static Map<String, ConditionNode> map = new HashMap<>();


    /**
     * Dotted paths resolve level by level. For example, "store.a.b" looks up the "store" node,
     * then asks it to find "a.b". An unknown first segment returns null. A node registered under
     * the whole dotted key, such as mythic-mobs.defender, is found as it is.
     */
    public static ConditionNode find(String path) {
        if (map.containsKey(path)) {
            return map.get(path);
        }
        // String.split drops trailing empty segments, so "store." yields only "store" and returns
        // that node itself.
        String[] split = path.split("\\.");
        if (map.containsKey(split[0])) {
            ConditionNode conditionNode = map.get(split[0]);
            if (split.length > 1) {
                // Only the first segment and the dot after it are cut off; any further dots are
                // left for the node's own find.
                String substring = path.substring(split[0].length() + 1);
                return conditionNode.find(substring);
            }
            return conditionNode;
        }
        return null;
    }


    public static void load() {
        registerDefaultClass();
    }


    public static void register(ConditionNode... conditionNodes) {
        for (ConditionNode conditionNode : conditionNodes) {
            // The node is put in the map before onInject and class registration run, so find can
            // already reach it during those steps.
            map.put(conditionNode.key(), conditionNode);
            conditionNode.onInject();
            ClassUtil.doRegisterClass(OriginSkill.instance, conditionNode);
        }
    }


    /**
     * Registers the built-in nodes in this order; because register replaces by key, two nodes
     * sharing a key would leave the later one.
     */
    public static void registerDefaultClass() {
        register(
                new PermissionNode(),
                new TypeNode(),
                new ItemNode(),
                new DamageHolder.DamageType(),
                new StoreNode(),
                new SkillSelectKey(),
                new Condition(),
                new InteractCondition(),
                new Random(),
                new CustomCondition(),
                new SkillCauseHarmCondition(),
                new InventoryCondition(),
                new ChatConditionNode(),
                new EntityNode(),
                new Line()
        );
    }
}
