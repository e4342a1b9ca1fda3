/*
 * Builds a tree of named condition checks. Each node has a key, a screen test over a Wrapper
 * holding the entity, the parsed line config and the event holder, and child nodes added through
 * addNodes, typically in onInject. find resolves a dotted path such as 'store.equals' one segment
 * at a time through the children, matching keys ignoring case.
 */
package ac.github.originskill.internal.condition.node;

import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.bukkit.entity.Entity;

public abstract class ConditionNode {


    List<ConditionNode> nodes = new ArrayList<>();


    public void onInject() {

    }


    /**
     * The search starts among this node's children, not at the node itself. An unknown segment
     * throws NullPointerException naming that segment.
     */
    public ConditionNode find(String string) throws NullPointerException {
        String[] split = string.split("\\.");
        String key = split[0];
        Optional<ConditionNode> optional = nodes.stream().filter(conditionNode ->
                conditionNode.key().equalsIgnoreCase(key)
        ).findFirst();
        if (optional.isPresent()) {
            ConditionNode conditionNode = optional.get();
            if (split.length > 1) {
                // skip the matched key and the following dot
                String substring = string.substring(key.length() + 1);
                return conditionNode.find(substring);
            }else {
                return conditionNode;
            }
        }else {
            throw new NullPointerException("无效的根key " + key);
        }
    }

    //初始化子节点
    public void addNodes(ConditionNode... conditionNodes){
        // Duplicate keys are kept; find returns whichever was added first.
        this.nodes.addAll(Arrays.asList(conditionNodes));
    }

    public abstract boolean screen(Wrapper wrapper);

    public abstract String key();

    public static class Wrapper {

        public Entity entity;

        public StringLineConfig config;

        public EventHolder holder;

        public Wrapper(Entity entity, StringLineConfig config, EventHolder holder) {
            this.entity = entity;
            this.config = config;
            this.holder = holder;
        }
    }
}
