/*
 * Decides whether a configured interact trigger matches the current event holder. Entity-interact
 * holders match on hand and, optionally, on the clicked entity's type and name. Plain interact
 * holders match on hand and click action. Every comparison ignores case, and any holder that is
 * not an InteractHolder fails.
 */
package ac.github.originskill.internal.holder.impl.interact;

import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class InteractCondition extends ConditionNode {
    @Override
    public boolean screen(Wrapper wrapper) {
        StringLineConfig config = wrapper.config;
        EventHolder holder = wrapper.holder;
        if (holder instanceof InteractHolder) {
            Event event = ((InteractHolder) holder).event;
            if (holder instanceof InteractHolder.EntityHolder) {
                // EntityHolder must wrap a PlayerInteractAtEntityEvent, because this cast throws
                // ClassCastException for any other event.
                PlayerInteractAtEntityEvent e = (PlayerInteractAtEntityEvent) event;
                // With no "hand" entry the main hand is required, so off-hand clicks fail by
                // default.
                String hand = config.getString("hand", EquipmentSlot.HAND.name());
                Entity entity = e.getRightClicked();
                // 当前右键实体类型
                String entityType = config.getString("entity-type", null);
                // 当前右键实体名称
                String entityName = config.getString("entity-name", null);
                EquipmentSlot eventHand = e.getHand();
                // A null entity-type or entity-name skips that check. For example, hand "hand" and
                // entity-type "zombie" with no name match any main-hand click on a ZOMBIE.
                return hand.equalsIgnoreCase(eventHand.name()) && (entityType == null ||
                        entityType.equalsIgnoreCase(entity.getType().name())) && (entityName == null ||
                        entityName.equalsIgnoreCase(entity.getName()));
            } else {
                PlayerInteractEvent e = (PlayerInteractEvent) event;
                String hand = config.getString("hand", EquipmentSlot.HAND.name());
                // 当前点击事件
                String actionType = config.getString("action", Action.RIGHT_CLICK_AIR.name());
                Action eventAction = e.getAction();
                EquipmentSlot eventHand = e.getHand();
                return hand.equalsIgnoreCase(eventHand.name()) && actionType.equalsIgnoreCase(eventAction.name());
            }
        }
        return false;
    }

    @Override
    public String key() {
        return "interact";
    }
}
