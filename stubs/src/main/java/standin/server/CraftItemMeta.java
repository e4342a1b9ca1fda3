// Stand-in server: an item's display name and lore.
package standin.server;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemMeta implements ItemMeta {

    private String displayName;
    private List<String> lore;

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public CraftItemMeta clone() {
        CraftItemMeta meta = new CraftItemMeta();
        meta.displayName = displayName;
        meta.setLore(lore);
        return meta;
    }

    @Override
    public String toString() {
        return "name=" + displayName + ", lore=" + lore;
    }

    /** Hands out empty metas. */
    static final class Factory implements ItemFactory {

        @Override
        public ItemMeta getItemMeta(Material material) {
            // Any other material gets the same plain meta, whereas CraftBukkit returns a meta type
            // that matches the material, such as a book or skull meta.
            return material == Material.AIR ? null : new CraftItemMeta();
        }
    }
}
