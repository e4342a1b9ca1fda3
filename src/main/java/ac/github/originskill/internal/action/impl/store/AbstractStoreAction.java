/*
 * Template for store actions. execute reads key, type and value from the line, fetches the current
 * stored value and passes it to the subclass's run, which reports a new value through the
 * callback. The callback removes the entry on a Remove.DataNull and otherwise checks the value and
 * writes it.
 */
package ac.github.originskill.internal.action.impl.store;

import ac.github.icore.internal.conversion.Conversions;
import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.script.ScriptCommon;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.store.Store;

import org.bukkit.util.Consumer;

public abstract class AbstractStoreAction implements Action {

    abstract void run(String key, Store.Type type, String value, Object result, Consumer<Object> callback, StringLineConfig config);

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        String line = config.line;
        config.parse(line);
        String key = config.getString("key");
        String typeString = config.getString("type");
        String value = config.getString("value");
        try {
            // The type text must match a Store.Type constant name exactly. Otherwise valueOf
            // throws, the catch below prints the error, and the store is left unchanged.
            Store.Type type = Store.Type.valueOf(typeString);

            Object o = OriginSkill.instance.store.get(key, type, "");

            run(key, type, value, o, object -> {
                // This marker is the only way run can ask for deletion rather than a write.
                if (object instanceof Remove.DataNull) {
                    OriginSkill.instance.store.remove(key, type);
                } else {
                    // A value that the type rejects is only logged through the script debug output
                    // and is not stored.
                    if (!type.filter(object)) {
                        ScriptCommon.getInstance().debug(object + "转换" + type.name() + "失败,请注意格式");
                        return;
                    }

                    // Written as the type's class, so "true" reaches an int column as a boolean.
                    OriginSkill.instance.store.set(key, type, Conversions.covert(object, type.aClass));
                }
            }, config);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void register(String name) {
        // A subclass registered as "add" is therefore known as "store.add".
        Action.super.register("store." + name);
    }
}
