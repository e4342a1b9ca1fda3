/*
 * Broadcasts the string stored under the config's null key to the whole server. Targets and caster
 * are ignored.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.skill.Skill;

import org.bukkit.Bukkit;

public class BroadCast implements Action {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        String message = wrapper.config.getString(null);
        Bukkit.broadcastMessage(message);
    }
}
