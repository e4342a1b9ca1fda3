/*
 * Builds and opens a chest showing a player's skill cooldowns. It counts the cooldown entries
 * across all item skills to size the chest. It then adds one diamond sword per entry, named with
 * the entry's remark and remaining time. The holder carries the same cooldown map the chest was
 * built from.
 */
package ac.github.originskill.internal.inventory;

import ac.github.originskill.common.chest.Chest;
import ac.github.originskill.internal.ItemSkill;
import ac.github.originskill.internal.task.SkillCentralProcessor;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CooldownInventory {

    public Player player;

    public CooldownInventory(Player player) {
        this.player = player;
        // This map feeds the holder, the size count and the item loop alike.
        Map<ItemSkill, Map<ItemSkill.OriginEntry, Long>> cooldowns = SkillCentralProcessor.getCooldowns(player);
        CooldownInventoryHolder cooldownInventoryHolder = new CooldownInventoryHolder(cooldowns);
        // Counts entries, not skills. Two skills with 3 and 2 entries give 5.
        int sum = 0;
        for (Map.Entry<ItemSkill, Map<ItemSkill.OriginEntry, Long>> entry : cooldowns.entrySet()) {
            sum += entry.getValue().size();
        }
        Inventory inv = new Chest.Builder()
                .name("OriginSkill —— 源技能 | 技能冷却")
                .size(sum, 9)
                .holder(cooldownInventoryHolder)
                .click(clickEvent -> {
                })
                .build(inventory -> {
                            for (Map<ItemSkill.OriginEntry, Long> map : cooldowns.values()) {
                                map.forEach((originEntry, surplus) -> {
                                    ItemStack itemStack = new ItemStack(Material.DIAMOND_SWORD);
                                    ItemMeta itemMeta = itemStack.getItemMeta();
                                    // surplus / 1000 is long division, so it truncates: 4500 shows
                                    // as "4/s".
                                    itemMeta.setDisplayName(originEntry.remark + ": " +(surplus / 1000) + "/s");
                                    itemStack.setItemMeta(itemMeta);
                                    // addItem fills the first free slot, so items appear in map
                                    // iteration order.
                                    inventory.addItem(itemStack);
                                });
                            }
                });

        // The chest opens as a side effect of the constructor.
        player.openInventory(inv);
    }

    public static class CooldownInventoryHolder implements InventoryHolder {

        /**
         * The same map instance the chest was built from.
         */
        public Map<ItemSkill, Map<ItemSkill.OriginEntry, Long>> map;

        public CooldownInventoryHolder(Map<ItemSkill, Map<ItemSkill.OriginEntry, Long>> map) {
            this.map = map;
        }

        @Override
        public Inventory getInventory() {
            return null;
        }
    }
}
