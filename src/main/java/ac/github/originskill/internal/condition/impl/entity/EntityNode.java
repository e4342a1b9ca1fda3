/*
 * Provides an "entity" group holding one "meta" test, attached in onInject. The test passes when
 * the holder's entity carries metadata under the configured "key" whose string form equals the
 * configured "value", ignoring case. Holders other than EntityImplHolder fail, and the group's own
 * screen always returns false.
 */
package ac.github.originskill.internal.condition.impl.entity;

import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.entity.EntityImplHolder;

import org.bukkit.entity.Entity;

public class EntityNode extends ConditionNode {

    ConditionNode meta = new ConditionNode() {
        @Override
        public boolean screen(Wrapper wrapper) {
            EventHolder holder = wrapper.holder;
            if (holder instanceof EntityImplHolder) {
                EntityImplHolder entityImplHolder = (EntityImplHolder) holder;
                Entity entity = entityImplHolder.getEntity();
                String key = wrapper.config.getString("key");
                String value = wrapper.config.getString("value");
                // An entity can hold several values under one key, and one match is enough: with
                // values "red" and "blue", a value of "BLUE" passes.
                if (entity.hasMetadata(key)) {
                    boolean anyMatch = entity
                            .getMetadata(key)
                            .stream()
                            .anyMatch(metadataValue -> metadataValue.asString().equalsIgnoreCase(value));
                    if (anyMatch) {
                        return true;
                    }
                }
            }
            // A missing key or no matching value falls through to false.
            return false;
        }

        @Override
        public String key() {
            return "meta";
        }
    };

    @Override
    public void onInject() {
        this.addNodes(
                meta
        );
    }

    @Override
    public boolean screen(Wrapper wrapper) {
        return false;
    }

    @Override
    public String key() {
        return "entity";
    }
}
