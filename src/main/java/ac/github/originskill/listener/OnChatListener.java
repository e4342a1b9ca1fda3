/*
 * Forwards each asynchronous player chat event to OriginSkillAPI.cast with the chatting player as
 * caster, wrapped in a PlayerChatHolder, under the bean name given in @Bean.
 */
package ac.github.originskill.listener;

import ac.github.icore.internal.service.annotation.Bean;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.holder.impl.chat.PlayerChatHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

@Bean("origin-skill-chat-listener")
public class OnChatListener implements Listener {

    @EventHandler
    void onChat(AsyncPlayerChatEvent event) {
        OriginSkillAPI.cast(event.getPlayer(), new PlayerChatHolder(event));
    }
}
