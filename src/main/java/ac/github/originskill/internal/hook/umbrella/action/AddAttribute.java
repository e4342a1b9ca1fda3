/*
 * Merges attributes parsed from the config line into one side's information for the current damage
 * event. It does nothing unless the cast came from an UmbrellaDamageHolder.
 */
package ac.github.originskill.internal.hook.umbrella.action;

import ac.github.origin.api.OriginAttributeAPI;
import ac.github.origin.internal.attribute.base.event.DamageEvent;
import ac.github.origin.internal.base.Information;
import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.hook.umbrella.UmbrellaDamageHolder;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.List;

public class AddAttribute implements BaseUmbrellaAction {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        BaseUmbrellaAction.run(wrapper, unused -> {
            SkillCastEvent event = wrapper.event;
            UmbrellaDamageHolder damageHolder = (UmbrellaDamageHolder) event.holder;
            DamageEvent damageEvent = damageHolder.damageEvent;
            StringLineConfig config = wrapper.config;
            // A default line always targets the attacker. Any explicit target other than
            // "attacker" (case-insensitive) picks the defender.
            String target = config.isDef ?
                    "attacker" : config.getString("target");
            // A default line takes its list from the bare value; otherwise from "values". A
            // missing list becomes an empty list before loading.
            List<String> stringList = config.getStringList(config.isDef ? null : "values", new ArrayList<>());
            Information information = OriginAttributeAPI.Companion.loadList(stringList);
            Information value = target.equalsIgnoreCase("attacker") ?
                    damageEvent.getExecutorInformation() :
                    damageEvent.getDefenderInformation();
            // The loaded attributes go into the information object that the damage event returns
            // for the chosen side.
            value.merge(information);
        });
    }
}
