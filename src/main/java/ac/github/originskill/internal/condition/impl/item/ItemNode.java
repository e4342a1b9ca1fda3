/*
 * Groups item tests under the key "item": numeric id, material name, display name, lore and lore
 * substring, plus an extra test added only when a named plugin is enabled. Each test extends
 * AbstractItemNode, which reads the value and equipment slot from the config, fetches the item
 * with get, rejects empty or lore-less items, and only then calls the three-argument screen. get
 * maps an EquipmentSlot to the matching EntityEquipment getter, and equalsList compares two lore
 * lists regardless of order. The group's own screen always returns false.
 */
package ac.github.originskill.internal.condition.impl.item;

import ac.github.originskill.internal.condition.impl.other.SXItem;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class ItemNode extends ConditionNode {

    ConditionNode id = new AbstractItemNode() {
        @Override
        protected boolean screen(Wrapper wrapper, ItemStack item, String value) {
            // The value is parsed as the numeric type id, so a non-numeric value such as "stone"
            // throws NumberFormatException.
            return item.getTypeId() == Integer.parseInt(value);
        }

        @Override
        public String key() {
            return "id";
        }
    };

    ConditionNode material = new AbstractItemNode() {
        @Override
        protected boolean screen(Wrapper wrapper, ItemStack item, String value) {
            // The material name is compared ignoring case, so "diamond_sword" matches
            // DIAMOND_SWORD.
            return item.getType().name().equalsIgnoreCase(value);
        }

        @Override
        public String key() {
            return "material";
        }
    };

    ConditionNode disName = new AbstractItemNode() {
        @Override
        protected boolean screen(Wrapper wrapper, ItemStack item, String value) {
            // The whole display name is compared, ignoring case. "has-dis-name" below is a
            // case-sensitive substring check instead. An item without a display name fails both.
            return item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equalsIgnoreCase(value);
        }

        @Override
        public String key() {
            return "dis-name";
        }
    };

    ConditionNode hasDisName = new AbstractItemNode() {
        @Override
        protected boolean screen(Wrapper wrapper, ItemStack item, String value) {
            // Case-sensitive substring: "Sword" matches the display name "Fire Sword" but "sword"
            // does not.
            return item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().contains(value);
        }

        @Override
        public String key() {
            return "has-dis-name";
        }
    };

    ConditionNode lore = new AbstractItemNode() {
        @Override
        protected boolean screen(Wrapper wrapper, ItemStack item, String value) {
            List<String> lore = item.getItemMeta().getLore();
            List<String> configLore;
            // The DEFAULT key is read directly, not through isDef, with "value" as the
            // fallback. If both are absent the list is empty.
            if (wrapper.config.containsKey(StringLineConfig.DEFAULT)) {
                configLore = wrapper.config.getStringList(StringLineConfig.DEFAULT, new ArrayList<>());
            } else {
                configLore = wrapper.config.getStringList("value", new ArrayList<>());
            }
            // Lines are compared as sorted copies, so order does not matter, but each line and its
            // count must match.
            return equalsList(lore, configLore);
        }

        @Override
        public String key() {
            return "lore";
        }
    };

    ConditionNode hasLore = new AbstractItemNode() {
        @Override
        protected boolean screen(Wrapper wrapper, ItemStack item, String value) {
            List<String> lore = item.getItemMeta().getLore();
            // Passes if any one lore line contains the value, case-sensitive. getLore is non-null
            // here because AbstractItemNode already required hasLore.
            return lore.stream().anyMatch(s -> s.contains(value));
        }

        @Override
        public String key() {
            return "has-lore";
        }
    };

    @Override
    public void onInject() {
        this.addNodes(
                id,
                material,
                disName,
                hasDisName,
                lore,
                hasLore
        );
        // The extra test is registered only if that plugin is enabled when onInject runs.
        if (Bukkit.getPluginManager().isPluginEnabled("SX-Attribute")) {
            this.addNodes(new SXItem());
        }
    }

    @Override
    public boolean screen(Wrapper wrapper) {
        return false;
    }

    public abstract static class AbstractItemNode extends ConditionNode {

        /**
         * Receives an item that is non-null, not AIR and has meta with lore, plus the value
         * already read from the config.
         */
        protected abstract boolean screen(Wrapper wrapper, ItemStack item, String value);

        @Override
        public boolean screen(Wrapper wrapper) {
            StringLineConfig config = wrapper.config;
            // The default form reads the value with a null key and always checks the main hand.
            // The full form reads "slot" as an EquipmentSlot name such as "OFF_HAND", the main
            // hand when it is left out. EquipmentSlot.valueOf throws for an unknown name.
            String value = config.isDef ? config.getString(null) : config.getString("value");
            String slot = config.isDef ? "HAND" : config.getString("slot", "HAND");
            ItemStack itemStack = get(wrapper.entity, EquipmentSlot.valueOf(slot));
            // Because hasLore is required here, an item without lore fails every item test,
            // including id and material. It also lets subclasses call getItemMeta() and getLore()
            // without null checks.
            if (itemStack == null || itemStack.getType() == Material.AIR || !itemStack.hasItemMeta() || !itemStack.getItemMeta().hasLore()) {
                return false;
            }
            return screen(wrapper, itemStack, value);
        }

    }

    /**
     * Returns null for an entity that is not a LivingEntity and for any slot outside the six
     * handled below; a null slot means the main hand.
     */
    public static ItemStack get(Entity entity, EquipmentSlot equipmentSlot) {
        ItemStack itemStack = null;
        if (entity instanceof LivingEntity) {
            EntityEquipment equipment = ((LivingEntity) entity).getEquipment();
            if (equipmentSlot == null) {
                equipmentSlot = EquipmentSlot.HAND;
            }
            switch (equipmentSlot) {
                case HAND:
                    // getItemInHand is missing on newer server versions
                    try {
                        itemStack = equipment.getItemInHand();
                    } catch (Exception e) {
                        itemStack = equipment.getItemInMainHand();
                    }
                    break;
                case OFF_HAND:
                    itemStack = equipment.getItemInOffHand();
                    break;
                case FEET:
                    itemStack = equipment.getBoots();
                    break;
                case HEAD:
                    itemStack = equipment.getHelmet();
                    break;
                case LEGS:
                    itemStack = equipment.getLeggings();
                    break;
                case CHEST:
                    itemStack = equipment.getChestplate();
                    break;
                // Any other EquipmentSlot constant gives null, which AbstractItemNode treats as a
                // failed test.
                default:
                    itemStack = null;
                    break;
            }
        }
        return itemStack;
    }

    /**
     * A null list on either side fails. Equal sizes are required first, then sorted array copies
     * are compared, so ["a", "b"] equals ["b", "a"] but ["a", "a"] does not equal ["a", "b"]. The
     * callers' lists are not reordered.
     */
    public boolean equalsList(List<String> list1, List<String> list2) {
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        String[] arr1 = list1.toArray(new String[0]);
        String[] arr2 = list2.toArray(new String[0]);
        Arrays.sort(arr1);
        Arrays.sort(arr2);
        return Arrays.equals(arr1, arr2);
    }

    @Override
    public String key() {
        return "item";
    }
}
