/*
 * Registers a BetonQuest-backed condition under the key "bq-condition" when this hook is
 * constructed. The condition reads a condition id from its line config and asks BetonQuest whether
 * that condition holds for the entity, using the entity's UUID string as the player id.
 */
package ac.github.originskill.hook;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.condition.Conditions;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.entity.Entity;

import pl.betoncraft.betonquest.BetonQuest;
import pl.betoncraft.betonquest.ConditionID;
import pl.betoncraft.betonquest.ObjectNotFoundException;

public class BetonQuestHook {

    public BetonQuestHook() {
        OriginSkill.instance.getLogger().info("Hook BetonQuest plugin.");
        Conditions.register(new BQCondition());
    }

    public static class BQCondition extends ConditionNode {

        @Override
        public boolean screen(Wrapper wrapper) {
            Entity entity = wrapper.entity;
            StringLineConfig config = wrapper.config;
            String id = config.getString(null);
            try {
                return BetonQuest.condition(entity.getUniqueId().toString(), new ConditionID(null, id));
            } catch (ObjectNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public String key() {
            return "bq-condition";
        }
    }
}
