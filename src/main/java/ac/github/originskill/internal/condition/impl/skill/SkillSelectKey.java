/*
 * Passes when the skill being cast has one of the configured keys and, in the keyed form, its
 * entry has one of the configured entry keys. Only skill holders are handled: the SkillCastEvent
 * is taken from a particle collision, pre-cast or post-cast holder, and any other holder fails.
 */
package ac.github.originskill.internal.condition.impl.skill;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.ItemSkill;
import ac.github.originskill.internal.action.impl.particle.ParticleCollisionHolder;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.SkillHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;

public class SkillSelectKey extends ConditionNode {

    @Override
    public boolean screen(Wrapper wrapper) {
        EventHolder holder = wrapper.holder;
        if (holder instanceof SkillHolder) {
            // The cast comes from whichever skill holder this is.
            SkillCastEvent event = holder instanceof ParticleCollisionHolder ? ((ParticleCollisionHolder) holder).wrapper.event
                    : holder instanceof SkillCastEvent.Pre.Holder ? ((SkillCastEvent.Pre.Holder) holder).event
                    : ((SkillCastEvent.Post.Holder) holder).event;
            ItemSkill itemSkill = event.itemSkill;
            String key = itemSkill.key;
            StringLineConfig config = wrapper.config;

            // A default-form line is a bare list of skill keys with no entry filter; the keyed
            // form reads 'key' and 'entry-key' separately.
            List<String> configKey = config.isDef ? config.getStringList(null, new ArrayList<>()) : config.getStringList("key", new ArrayList<>());
            List<String> configEntryKey = config.isDef ? null : config.getStringList("entry-key", new ArrayList<>());

            // List.contains gives an exact, case-sensitive match on the skill key.
            if (!configKey.contains(key)) {
                return false;
            }

            // A null entry list means no entry check. In the keyed form a missing 'entry-key'
            // falls back to an empty list, so the condition fails.
            return (configEntryKey == null || configEntryKey.contains(event.originEntry.key));
        }
        return false;
    }

    @Override
    public String key() {
        return "skill-select";
    }
}
