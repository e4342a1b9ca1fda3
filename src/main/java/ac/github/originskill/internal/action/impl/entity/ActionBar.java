/*
 * Shows one action-bar text to every player among a skill line's targets. The text is read once
 * from the line's config, then the same TextComponent is sent through each player's spigot()
 * handle.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        // The EntityEnum filter must stay ahead of the Player filter, because the second filter
        // casts each target to EntityEnum without checking it first.
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        StringLineConfig config = wrapper.config;
        // The bare value, or the "value" key, is shown above the hotbar; an unset value sends an
        // empty bar.
        String message = config.getString(config.isDef ? null : "value", "");
        // Non-player targets are skipped.
        objectiveEnums.stream().filter(objectiveEnum -> objectiveEnum instanceof EntityEnum)
                .filter(objectiveEnum -> ((EntityEnum) objectiveEnum).livingEntity instanceof Player)
                .forEach(objectiveEnum -> ((Player) ((EntityEnum) objectiveEnum).livingEntity).spigot()
                        .sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message)));
    }
}
