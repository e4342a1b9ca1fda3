/*
 * Groups six inventory tests under the key "inventory", attached in onInject, while the group's
 * own screen always returns false. Every test extends InventorySubCondition, which passes control
 * on only when the wrapper's holder is the plugin's InventoryHolder, so non-inventory events fail
 * before any test runs. The title test works for any inventory holder. The slot, click-type,
 * slot-type, action and holder tests also need an InventoryClickHolder and read its click event e.
 * Most tests read their config value from a null key when config.isDef is set, otherwise from
 * "value".
 */
package ac.github.originskill.internal.condition.impl.inventory;

import ac.github.originskill.internal.action.impl.player.PlayerOpenInventory;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.inventory.InventoryClickHolder;
import ac.github.originskill.internal.holder.impl.inventory.InventoryHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Inventory;

public class InventoryCondition extends ConditionNode {

    ConditionNode title = new InventorySubCondition() {
        @Override
        boolean screen(InventoryHolder holder, Wrapper wrapper) {
            StringLineConfig config = wrapper.config;
            // Unlike the other tests, title always reads the null key, whatever isDef says, and
            // passes on a case-sensitive substring of the view title.
            String string = config.getString(null);
            return holder.event().getView().getTitle().contains(string);
        }

        @Override
        public String key() {
            return "title";
        }
    };

    ConditionNode slot = new InventorySubCondition() {
        @Override
        boolean screen(InventoryHolder holder, Wrapper wrapper) {
            if (!(holder instanceof InventoryClickHolder)) {
                return false;
            }
            InventoryClickHolder clickHolder = (InventoryClickHolder) holder;
            StringLineConfig config = wrapper.config;
            // The raw slot numbers the whole view, top inventory first, so a config list [0, 8]
            // passes a click on raw slot 8. A missing value gives an empty list, which never
            // passes.
            List<Integer> list = config.getIntegerList(config.isDef ? null : "value", new ArrayList<>());
            return list.contains(clickHolder.e.getRawSlot());
        }

        @Override
        public String key() {
            return "slot";
        }
    };

    ConditionNode clickType = new InventorySubCondition() {
        @Override
        boolean screen(InventoryHolder holder, Wrapper wrapper) {
            if (!(holder instanceof InventoryClickHolder)) {
                return false;
            }
            InventoryClickHolder clickHolder = (InventoryClickHolder) holder;
            StringLineConfig config = wrapper.config;
            List<String> list = config.getStringList(config.isDef ? null : "value", new ArrayList<>());
            // list.contains compares exactly, so entries must match the enum constant name's case,
            // such as "LEFT" or "SHIFT_RIGHT"; "left" never matches.
            return list.contains(clickHolder.e.getClick().name());
        }

        @Override
        public String key() {
            return "click-type";
        }
    };

    ConditionNode slotType = new InventorySubCondition() {
        @Override
        boolean screen(InventoryHolder holder, Wrapper wrapper) {
            if (!(holder instanceof InventoryClickHolder)) {
                return false;
            }
            InventoryClickHolder clickHolder = (InventoryClickHolder) holder;
            StringLineConfig config = wrapper.config;
            List<String> list = config.getStringList(config.isDef ? null : "value", new ArrayList<>());
            // The same exact-case rule applies to the slot type name, such as "CONTAINER" or
            // "OUTSIDE".
            return list.contains(clickHolder.e.getSlotType().name());
        }

        @Override
        public String key() {
            return "slot-type";
        }
    };

    ConditionNode action = new InventorySubCondition() {
        @Override
        boolean screen(InventoryHolder holder, Wrapper wrapper) {
            if (!(holder instanceof InventoryClickHolder)) {
                return false;
            }
            InventoryClickHolder clickHolder = (InventoryClickHolder) holder;
            StringLineConfig config = wrapper.config;
            List<String> list = config.getStringList(config.isDef ? null : "value", new ArrayList<>());
            // The same exact-case rule applies to the inventory action name, such as "PICKUP_ALL".
            return list.contains(clickHolder.e.getAction().name());
        }

        @Override
        public String key() {
            return "action";
        }
    };

    ConditionNode holder = new InventorySubCondition() {
        @Override
        boolean screen(InventoryHolder holder, Wrapper wrapper) {
            if (!(holder instanceof InventoryClickHolder)) {
                return false;
            }
            InventoryClickHolder clickHolder = (InventoryClickHolder) holder;
            Inventory inventory = clickHolder.e.getInventory();
            org.bukkit.inventory.InventoryHolder inventoryHolder = inventory.getHolder();
            // Only inventories whose Bukkit holder is PlayerOpenInventory's ActionInventoryHolder
            // can pass. Its holder string is then compared with the configured value, ignoring
            // case.
            if (inventoryHolder instanceof PlayerOpenInventory.ActionInventoryHolder) {
                PlayerOpenInventory.ActionInventoryHolder actionInventoryHolder = (PlayerOpenInventory.ActionInventoryHolder) inventoryHolder;
                StringLineConfig config = wrapper.config;
                String string = config.getString(config.isDef ? null : "value");
                return actionInventoryHolder.holder.equalsIgnoreCase(string);
            }
            return false;
        }

        @Override
        public String key() {
            return "holder";
        }
    };

    @Override
    public void onInject() {
        this.addNodes(
                clickType,
                action,
                slotType,
                slot,
                title,
                holder
        );
    }

    @Override
    public boolean screen(Wrapper wrapper) {
        return false;
    }

    @Override
    public String key() {
        return "inventory";
    }

    /**
     * Shared base for the tests: the one-argument screen does the type check and cast, so
     * subclasses implement only the two-argument form and may assume an inventory event.
     */
    public static abstract class InventorySubCondition extends ConditionNode {
        @Override
        public boolean screen(Wrapper wrapper) {
            EventHolder holder = wrapper.holder;
            if (holder instanceof InventoryHolder) {
                return screen((InventoryHolder) holder, wrapper);
            }
            return false;
        }

        /**
         * Called only with the cast holder; each implementation narrows further to
         * InventoryClickHolder where it needs click details.
         */
        abstract boolean screen(InventoryHolder holder, Wrapper wrapper);
    }
}
