package ac.github.originskill.common.chest;

import ac.github.originskill.OriginSkill;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * A chest view built through {@link Builder}. Clicks in a built inventory are cancelled, then
 * handed to the builder's click consumer as a {@link ClickEvent}.
 */
public class Chest {

    // Built inventories and their chests. Weak keys let a chest go once its inventory is no
    // longer referenced, so closed views are not kept forever.
    private static final Map<Inventory, Chest> chests = new WeakHashMap<>();
    private static ChestListener listener;

    /**
     * Symbol of each slot by row and column, read by {@link ClickEvent#icon()}; null when unset.
     */
    public char[][] layout;

    private String name;
    private int size;
    private InventoryHolder holder;
    private Consumer<ClickEvent> click;

    public static class Builder {

        private final Chest chest = new Chest();

        public Builder name(String name) {
            chest.name = name;
            return this;
        }

        /**
         * The inventory gets as many whole rows of 9 as amount items need at perRow items a row,
         * and at least one row. For example, 10 items at 9 a row give 18 slots.
         */
        public Builder size(int amount, int perRow) {
            int rows = Math.max(1, (amount + perRow - 1) / perRow);
            chest.size = rows * 9;
            return this;
        }

        public Builder holder(InventoryHolder holder) {
            chest.holder = holder;
            return this;
        }

        public Builder click(Consumer<ClickEvent> click) {
            chest.click = click;
            return this;
        }

        /**
         * Creates the inventory, lets fill put the items in, and returns it.
         */
        public Inventory build(Consumer<Inventory> fill) {
            // The listener is registered on the first build only.
            if (listener == null) {
                listener = new ChestListener();
                Bukkit.getPluginManager().registerEvents(listener, OriginSkill.instance);
            }
            Inventory inventory = Bukkit.createInventory(chest.holder, chest.size, chest.name);
            fill.accept(inventory);
            chests.put(inventory, chest);
            return inventory;
        }
    }

    private static class ChestListener implements Listener {

        @EventHandler
        void onClick(InventoryClickEvent e) {
            // The top inventory of the view is looked up, so clicks in the player's own
            // inventory or outside the window reach the consumer too; ClickEvent.icon() gives
            // null for those slots.
            Chest chest = chests.get(e.getInventory());
            if (chest != null) {
                e.setCancelled(true);
                chest.click.accept(new ClickEvent(chest, e));
            }
        }
    }
}
