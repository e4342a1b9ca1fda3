/*
 * Lets a JavaScript snippet from the config line pick the targets. The script receives the empty
 * result list under the name objectives, and whatever the list holds after eval is returned.
 */
package ac.github.originskill.internal.objective.impl;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.script.JavaScripts;
import ac.github.originskill.internal.script.ScriptCommon;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;

public class Script implements Objective {
    @Override
    public List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event) {

        List<ObjectiveEnum> list = new ArrayList<>();
        // The script text is read with a null key and defaults to an empty string.
        String string = config.getString(null, "");
        // The script sees four names: objectives, config, caster and common.
        Map<String, Object> map = new HashMap<>();
        // The list is passed by reference, so entries the script adds become the result. Callers
        // read those entries as ObjectiveEnum.
        map.put("objectives", list);
        map.put("config", config);
        map.put("caster", livingEntity);
        map.put("common", ScriptCommon.getInstance());
        // The cast event is not passed to the script.
        JavaScripts.eval(string, map);

        return list;

    }


}
