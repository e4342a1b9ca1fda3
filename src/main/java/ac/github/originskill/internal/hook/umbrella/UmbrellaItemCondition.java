package ac.github.originskill.internal.hook.umbrella;

import ac.github.origin.internal.item.ItemFactory;
import ac.github.originskill.internal.condition.impl.item.ItemNode;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Matches when the item in the chosen slot of the casting entity has the configured item key,
 * compared ignoring case.
 */
public class UmbrellaItemCondition extends ConditionNode {

    @Override
    public String key() {
        return "item";
    }

    @Override
    public boolean screen(Wrapper wrapper) {
        EventHolder holder = wrapper.holder;
        if (holder instanceof UmbrellaDamageHolder) {
            StringLineConfig config = wrapper.config;
            String key = config.getString(config.isDef ? null : "key", "");
            // A default line reads the key from its bare value and always checks the main hand.
            // Otherwise "slot" must name an EquipmentSlot constant, such as HAND or OFF_HAND.
            String slot = config.isDef ? "HAND" : config.getString("slot");
            ItemStack itemStack = ItemNode.get(wrapper.entity, EquipmentSlot.valueOf(slot));
            if (itemStack != null) {
                String itemStackKey = ItemFactory.instance().getItemStackKey(itemStack);
                // Items that have no factory key never match.
                return itemStackKey != null && itemStackKey.equalsIgnoreCase(key);
            }
        }
        return false;
    }
}
