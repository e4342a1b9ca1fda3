/*
 * Pairs a chest with its click event; icon() maps the raw slot to the layout character at row
 * slot/9 and column slot%9, so slot 20 reads layout[2][2].
 */
package ac.github.originskill.common.chest;

import org.bukkit.event.inventory.InventoryClickEvent;

public class ClickEvent {

    public Chest chest;
    public InventoryClickEvent e;

    public ClickEvent(Chest chest, InventoryClickEvent e) {
        this.chest = chest;
        this.e = e;
    }

    public Character icon() {
        int rawSlot = e.getRawSlot();
        char[][] layout = chest.layout;
        int y = rawSlot / 9;
        int x = rawSlot % 9;
        try {
            return layout[y][x];
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }
}
