/*
 * Places one configured item into every listed slot of the inventory behind an inventory event.
 * execute acts only when the holder is an InventoryHolder and the slot list is non-empty.
 * buildItem turns the material, data, amount, name and lore keys into a single ItemStack, which
 * execute then writes to each slot.
 */
package ac.github.originskill.internal.action.impl.inventory;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.inventory.InventoryHolder;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SetItem implements Action {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        EventHolder holder = wrapper.event.holder;
        if (holder instanceof InventoryHolder) {
            InventoryEvent event = ( (InventoryHolder)holder ).event();
            Inventory inventory = event.getInventory();
            StringLineConfig config = wrapper.config;
            List<Integer> slot = config.getIntegerList("slot", new ArrayList<>());
            if (!slot.isEmpty()) {
                // The item is built once, so every slot receives the same ItemStack instance.
                ItemStack itemStack = buildItem(config);
                for (Integer integer : slot) {
                    inventory.setItem(integer, itemStack);
                }
            }
        }
    }

    @Override
    public Type type() {
        return Type.AIR;
    }

    /**
     * Defaults are STONE, data 0, amount 1, no display name and empty lore; for example
     * material=DIAMOND amount=3 yields a stack of three diamonds.
     */
    public ItemStack buildItem(StringLineConfig config) {
        String material = config.getString("material", "STONE");
        int data = config.getInt("data", 0);
        int amount = config.getInt("amount", 1);
        String name = config.getString("name", null);
        List<String> lore = config.getStringList("lore", new ArrayList<>());

        ItemStack itemStack = new ItemStack(Material.getMaterial(material));
        // The data value is written as the item's durability, narrowed to short.
        itemStack.setDurability((short) data);
        ItemMeta itemMeta = itemStack.getItemMeta();

        // Lore is always set, so a missing lore key gives the item an empty lore list.
        itemMeta.setLore(lore);
        if (name != null) {
            itemMeta.setDisplayName(name);
        }

        // The edited meta takes effect only once it is written back to the stack.
        itemStack.setItemMeta(itemMeta);

        itemStack.setAmount(amount);
        return itemStack;
    }
}
