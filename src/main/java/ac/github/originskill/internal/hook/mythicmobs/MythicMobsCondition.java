/*
 * Checks whether the defender of a damage event is a MythicMobs mob of a configured type. Only
 * DamageHolderInterface holders are considered. The defender is looked up in the MythicMobs mob
 * manager, and its internal type name is compared, ignoring case, with the configured key.
 */
package ac.github.originskill.internal.hook.mythicmobs;

import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.damage.DamageHolderInterface;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.ActiveMob;

import org.bukkit.entity.Entity;

public class MythicMobsCondition extends ConditionNode {
    @Override
    public boolean screen(Wrapper wrapper) {
        EventHolder holder = wrapper.holder;
        if (holder instanceof DamageHolderInterface) {
            DamageHolderInterface damageHolderInterface = ((DamageHolderInterface) holder);
            Entity defender = damageHolderInterface.getDefender();
            StringLineConfig config = wrapper.config;
            // When isDef is set, the key is read with a null path; otherwise it comes from the
            // "key" entry.
            String key = config.isDef ? config.getString(null) : config.getString("key");
            ActiveMob mythicMobInstance = MythicMobs.inst().getMobManager().getMythicMobInstance(defender);
            // 非 MythicMobs 怪物时不满足条件
            if (mythicMobInstance == null) {
                return false;
            }
            String internalName = mythicMobInstance.getType().getInternalName();
            // For example, key "skeletonking" matches a mob whose internal name is "SkeletonKing".
            return internalName.equalsIgnoreCase(key);
        }
        return false;
    }

    @Override
    public String key() {
        return "mythic-mobs.defender";
    }
}
