/*
 * Bukkit event carrying a living entity and a map from string keys to item stacks. The constructor
 * stores the caller's map reference as is, so listeners can add, replace or remove items that the
 * caller then sees.
 */
package ac.github.originskill.api.event;

import ac.github.icore.internal.event.EventAdapter;

import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class ReadPlayerItemEvent extends EventAdapter {

    // --------------------- Listener ---------------------

    private static final HandlerList handlers = new HandlerList();

    // --------------------- Handler ---------------------

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public LivingEntity entity;

    public Map<String, ItemStack> map;

    public ReadPlayerItemEvent(LivingEntity entity, Map<String, ItemStack> map) {
        this.entity = entity;
        this.map = map;
    }
}
