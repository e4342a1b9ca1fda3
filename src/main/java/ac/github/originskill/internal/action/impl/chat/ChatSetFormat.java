/*
 * Replaces the format string of the chat event that triggered the skill. It only acts when the
 * event's holder is a PlayerChatHolder. In that case it reads the new format from the config line
 * and sets it on the wrapped AsyncPlayerChatEvent, and any other holder is left untouched.
 */
package ac.github.originskill.internal.action.impl.chat;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.chat.PlayerChatHolder;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatSetFormat implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        SkillCastEvent event = wrapper.event;
        EventHolder holder = event.holder;
        if (holder instanceof PlayerChatHolder){
            PlayerChatHolder chatHolder = (PlayerChatHolder) holder;
            AsyncPlayerChatEvent e = chatHolder.e;
            StringLineConfig config = wrapper.config;
            // The default form reads the null key, the full form reads "value". No default is
            // given here.
            e.setFormat(config.getString(config.isDef ? null:"value"));
        }
    }

    @Override
    public Type type() {
        // Reports Type.AIR, the same type ChatSetMessage returns.
        return Type.AIR;
    }
}
