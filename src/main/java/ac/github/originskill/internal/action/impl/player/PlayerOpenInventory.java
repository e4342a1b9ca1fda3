/*
 * Builds one inventory from the config and opens it for each player objective. The title, size and
 * holder tag come from config. A script named by the generator key is then evaluated with the
 * inventory and skill context bound as variables. Only after that script returns is the same
 * inventory instance opened for every player among the objectives.
 */
package ac.github.originskill.internal.action.impl.player;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.script.JavaScripts;
import ac.github.originskill.internal.script.ScriptCommon;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class PlayerOpenInventory implements Action {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        String name = config.getString("title");
        int size = config.getInt("size", 0);
        String build = config.getString("generator");
        String holder = config.getString("holder", "");
        // Bukkit requires the size to be a multiple of 9; the holder carries the configured tag,
        // which defaults to an empty string.
        Inventory inventory = Bukkit.createInventory(new ActionInventoryHolder(holder), size, name);
        Map<String, Object> map = new HashMap<>();
        map.put("objectives", wrapper.objectiveEnums);
        map.put("config", config);
        map.put("caster", wrapper.entity);
        map.put("common", ScriptCommon.getInstance());
        map.put("inv", inventory);
        // The script sees the inventory as inv, the caster entity as caster, the objective list,
        // the config and the shared ScriptCommon. Any filling it does happens before any player
        // opens the inventory.
        JavaScripts.eval(build, map);
        // Every matching player gets the same Inventory object, so changes one viewer makes are
        // seen by the others.
        for (ObjectiveEnum objectiveEnum : wrapper.objectiveEnums) {
            if (objectiveEnum instanceof EntityEnum) {
                Entity livingEntity = ((EntityEnum) objectiveEnum).livingEntity;
                if (livingEntity instanceof Player) {
                    ((Player) livingEntity).openInventory(inventory);
                }
            }
        }
    }
    
    /**
     * Marks an inventory with a plain string tag so code holding the inventory can find it through
     * getHolder and read the tag.
     */
    public static class ActionInventoryHolder implements InventoryHolder {
        
        public String holder;
        
        public ActionInventoryHolder(String holder) {
            this.holder = holder;
        }
        
        @Override
        public Inventory getInventory() {
            return null;
        }
    }
}
