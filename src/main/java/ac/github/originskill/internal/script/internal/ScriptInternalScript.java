/*
 * Runs a JavaScript file for a script block: the block's text is parsed into settings, the file is
 * picked from them, and the caster, the settings, the shared helper and the skill context are
 * handed to the script as globals.
 */
package ac.github.originskill.internal.script.internal;

import ac.github.originskill.internal.script.JavaScripts;
import ac.github.originskill.internal.script.ScriptCommon;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.entity.Entity;

public class ScriptInternalScript implements InternalScript {
    @Override
    public String execute(Entity caster, Skill.SkillWrapper wrapper, String string) {
        StringLineConfig config = new StringLineConfig().parse(string);
        // The file name comes from the file setting, or from the null key when isDef is set.
        String file = config.getString(config.isDef ? null : "file");
        Map<String, Object> args = new HashMap<>();
        args.put("caster", caster);
        args.put("config", config);
        args.put("common", ScriptCommon.getInstance());
        // The skill context values are added only when a wrapper exists; without one, this call
        // sets none of those names.
        if (wrapper != null) {
            args.put("$Config", wrapper.config);
            args.put("event", wrapper.event);
            args.put("action", wrapper.action);
            args.put("objectives", wrapper.objectiveEnums);
        }
        // An unknown file, no main, a script error, or main returning null give empty text.
        return Objects.toString(JavaScripts.eval(file, args), "");
    }

    @Override
    public String name() {
        return "script";
    }
}
