/*
 * Groups permission checks under the key 'permission'. The parent node itself always fails, and
 * its 'has' child passes when the entity holds the permission named by the line's value.
 */
package ac.github.originskill.internal.condition.impl.player;

import ac.github.originskill.internal.condition.node.ConditionNode;

public class PermissionNode extends ConditionNode {

    ConditionNode has = new ConditionNode() {

        @Override
        public boolean screen(Wrapper wrapper) {
                return wrapper.entity.hasPermission(wrapper.config.getString(null,""));
        }

        @Override
        public String key() {
            return "has";
        }
    };

    /**
     * Until this runs, find cannot resolve 'permission.has'.
     */
    @Override
    public void onInject() {
        addNodes(has);
    }

    @Override
    public boolean screen(Wrapper wrapper) {
        return false;
    }

    @Override
    public String key() {
        return "permission";
    }
}
