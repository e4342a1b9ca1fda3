/*
 * Runs a script file named by the action's config. It hands the script a map holding the current
 * targets, the config line, the caster and the shared ScriptCommon instance. JavaScripts.eval
 * receives the file name and that map.
 */
package ac.github.originskill.internal.action.impl;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.script.JavaScripts;
import ac.github.originskill.internal.script.ScriptCommon;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;

public class Script implements Action{

    @Override
    public void execute(ac.github.originskill.internal.skill.Skill.SkillWrapper wrapper) {
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        StringLineConfig config = wrapper.config;
        Entity entity = wrapper.entity;

        // A line with the default form gives the file name under the null key, falling back to an
        // empty string. Otherwise the name is read from "file".
        String filename = config.isDef ? config.getString(null,""): config.getString("file");
        // These four names are the variables the script can read.
        Map<String,Object> map = new HashMap<>();
        map.put("objectives", objectiveEnums);
        map.put("config", config);
        map.put("caster", entity);
        map.put("common", ScriptCommon.getInstance());
        JavaScripts.eval(filename,map);
    }
}
