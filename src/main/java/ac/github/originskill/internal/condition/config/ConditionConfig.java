/*
 * A line config bound to an entity, whose get expands internal script placeholders in each value
 * against that entity before returning it.
 */
package ac.github.originskill.internal.condition.config;

import ac.github.originskill.internal.script.internal.InternalScript;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;

import org.bukkit.entity.Entity;

public class ConditionConfig extends StringLineConfig {

    public Entity entity;

    public ConditionConfig(Entity entity) {
        this.entity = entity;
    }

    @Override
    public Object get(String key, Object def) {
        Object o = super.get(key, def);
        // The base value must not be null, since its class is read. An array is taken as a
        // String[] and its strings are rewritten in place. Any other value becomes its string
        // form, so an Integer 5 comes back as "5".
        if (o.getClass().isArray()) {
            Object[] array = (String[]) o;
            for (int i = 0; i < array.length; i++) {
                Object s = array[i];
                if (s instanceof String) {
                    array[i] = formatInternalScript(s.toString());
                }
            }
        } else {
            o = formatInternalScript(o.toString());
        }
        return o;
    }

    public String formatInternalScript(String s) {
        List<InternalScript.Config> list = InternalScript.Config.parse(s);
        for (InternalScript.Config config : list) {
            String format = config.format(entity, null);
            // Every occurrence of "{" plus the parsed config's string plus "}" is replaced by that
            // config's output, formatted for the entity with a null second argument.
            s = s.replace("{" + config.string +"}", format);
        }
        return s;
    }
}
