/*
 * Evaluates a script expression from the config line and adds its numeric result to the current
 * hit's damage.
 */
package ac.github.originskill.internal.hook.umbrella.action;

import ac.github.origin.internal.attribute.base.event.DamageEvent;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.hook.umbrella.UmbrellaDamageHolder;
import ac.github.originskill.internal.script.JavaScripts;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import javax.script.ScriptException;

public class OperationDamage implements BaseUmbrellaAction {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        BaseUmbrellaAction.run(wrapper, unused -> {
            UmbrellaDamageHolder damageHolder = (UmbrellaDamageHolder) wrapper.event.holder;
            DamageEvent damageEvent = damageHolder.damageEvent;
            StringLineConfig config = wrapper.config;
            // Example: with the value "%damage% * 0.5" and damage 10.0, the script becomes "10.0 *
            // 0.5". That evaluates to 5.0, which is passed to addDamage.
            String string = config.getString(
                    config.isDef ? null : "value"
            ).replace("%damage%", String.valueOf(damageEvent.getDamage()));

            try {
                String render = JavaScripts.scriptEngine.eval(string).toString();
                // The script result's text must parse as a double. A NumberFormatException is not
                // caught here, because only ScriptException is handled.
                damageEvent.addDamage(Double.parseDouble(render));
            } catch (ScriptException e) {
                // When the script fails, the trace is printed and the damage is left unchanged.
                e.printStackTrace();
            }
        });
    }

    @Override
    public Action.Type type() {
        return Action.Type.AIR;
    }
}
