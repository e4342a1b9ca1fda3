/*
 * Keeps one shared registry of target filters keyed by name. Each filter's doFilter prunes a set
 * of objectives in place, given the acting entity and one config line. Filters enter the registry
 * through register, and get looks them up there, so registerDefaults must run before any built-in
 * key can be found.
 */
package ac.github.originskill.internal.trigger;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.trigger.impl.Amount;
import ac.github.originskill.internal.trigger.impl.Condition;
import ac.github.originskill.internal.trigger.impl.FilterThis;
import ac.github.originskill.internal.trigger.impl.Permission;
import ac.github.originskill.internal.trigger.impl.Type;
import ac.github.originskill.util.ClassUtil;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;

import org.bukkit.entity.Entity;

public interface Trigger {

    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * map. Registering a key that already exists replaces the earlier filter.
     */
    Map<String, Trigger> map = new HashMap<>();

    static Optional<Trigger> get(String key) {
        return map.containsKey(key) ? Optional.of(map.get(key)) : Optional.empty();
    }

    void doFilter(Entity livingEntity, StringLineConfig config, LinkedHashSet<ObjectiveEnum> objectiveEnums);

    default void register(String key) {
        // A null key falls back to the lowercased simple class name, so new
        // Amount().register(null) is stored under amount.
        if (key == null) {
            key = this.getClass().getSimpleName().toLowerCase();
        }
        map.put(key, this);
        ClassUtil.doRegisterClass(OriginSkill.instance, this);
    }

    /**
     * 注册默认实现器
     */
    static void registerDefaults() {
        // The five built-in filters are registered under explicit keys, which the default-name
        // rule would not always produce.
        new Type().register("type");
        new Permission().register("permission");
        new FilterThis().register("this");
        new Condition().register("condition");
        new Amount().register("amount");
    }

}
