/*
 * Keeps a shared registry from names to target selectors. Each selector turns a caster, one skill
 * config line and the cast event into a list of targets, and each target is an entity or a
 * location. registerDefaults puts the built-in selectors under fixed names. get looks a selector
 * up and returns an empty Optional for an unknown name.
 */
package ac.github.originskill.internal.objective;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.holder.impl.DamageHolder;
import ac.github.originskill.internal.holder.impl.interact.InteractObjective;
import ac.github.originskill.internal.objective.impl.AllPlayer;
import ac.github.originskill.internal.objective.impl.Range;
import ac.github.originskill.internal.objective.impl.Script;
import ac.github.originskill.internal.objective.impl.SkillCauseHarmObjective;
import ac.github.originskill.internal.objective.impl.Target;
import ac.github.originskill.internal.objective.impl.This;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.util.ClassUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.entity.Entity;

public interface Objective {

    class ObjectWrapper {
    }

    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * map. Registering the same name again replaces the earlier entry.
     */
    Map<String, Objective> objectives = new HashMap<>();

    static Optional<Objective> get(String name) {
        return Optional.ofNullable(objectives.get(name));
    }

    static void registerDefaults() {
        new Range().register("range");
        new This().register("this");
        new Script().register("script");
        new Target().register("target");
        new DamageHolder.Attacker().register("attacker");
        new DamageHolder.Defender().register("defender");
        new AllPlayer().register("all-player");
        new InteractObjective().register("interact");
        new SkillCauseHarmObjective().register("skill-cause-harm");
    }

    /**
     * livingEntity is the caster, and the returned list holds the targets the skill line acts on.
     */
    List<ObjectiveEnum> trigger(Entity livingEntity, StringLineConfig config, SkillCastEvent event);

    default void register(String name) {
        // A null name falls back to the lowercased simple class name, so new
        // Range().register(null) stores the selector under range.
        if (name == null) name = this.getClass().getSimpleName().toLowerCase();
        objectives.put(name, this);
        // The plugin instance is passed to ClassUtil along with the selector.
        ClassUtil.doRegisterClass(OriginSkill.instance, this);
    }
}
