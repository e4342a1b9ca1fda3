/*
 * Passes each entity explosion event to OriginSkillAPI.asyncCast with the exploding entity as
 * caster, wrapped in an EntityExplodeHolder, under the bean name given in @Bean.
 */
package ac.github.originskill.listener;

import ac.github.icore.internal.service.annotation.Bean;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.holder.impl.entity.EntityExplodeHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

@Bean("origin-skill-plugin-listener")
public class OnPluginListener implements Listener {

    @EventHandler
    void onEntityExplode(EntityExplodeEvent event) {
        OriginSkillAPI.asyncCast(event.getEntity(), new EntityExplodeHolder(event));
    }

}
