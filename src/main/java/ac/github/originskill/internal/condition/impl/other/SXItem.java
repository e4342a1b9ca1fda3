/*
 * Matches an item by the name SX-Attribute keeps in its NBT, comparing it with the configured
 * value and ignoring case; the inherited item node supplies the item and value.
 */
package ac.github.originskill.internal.condition.impl.other;

import ac.github.originskill.internal.condition.impl.item.ItemNode;
import ac.github.originskill.internal.condition.node.ConditionNode;

import github.saukiya.sxattribute.SXAttribute;

import org.bukkit.inventory.ItemStack;

public class SXItem extends ItemNode.AbstractItemNode {

    @Override
    protected boolean screen(ConditionNode.Wrapper wrapper, ItemStack item, String value) {
        String sxItemName = getSXItemName(item);
        return sxItemName != null && sxItemName.equalsIgnoreCase(value);
    }

    /**
     * Gives null for a null item or one without the SX-Attribute-Name tag, so such items never
     * match.
     */
    public static String getSXItemName(ItemStack itemStack){
        if(itemStack == null) {
            return null;
        }
        if (SXAttribute.getNMSBase().hasNBT(itemStack, "SX-Attribute-Name")) {
            return SXAttribute.getNMSBase().getNBT(itemStack, "SX-Attribute-Name");
        }
        return null;
    }


    @Override
    public String key() {
        return "sx-item";
    }
}
