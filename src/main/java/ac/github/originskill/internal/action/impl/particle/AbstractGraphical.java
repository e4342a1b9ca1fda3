/*
 * Base for particle shapes: each subclass draws a particle pattern for a skill and passes the
 * entities it hits to a callback. register stores the instance in the shared static graphicalMap,
 * where Particle looks it up by the config's graphical key, and also registers it through
 * ClassUtil.
 */
package ac.github.originskill.internal.action.impl.particle;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.util.ClassUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.entity.Entity;

/**
 * Graphical类
 */
public abstract class AbstractGraphical {
    public static Map<String, AbstractGraphical> graphicalMap = new HashMap<>();

    /**
     * @param consumer 命中实体的处理
     */
    protected abstract void draw(org.bukkit.Particle particle, Skill.SkillWrapper wrapper, Consumer<List<Entity>> consumer);

    public void register(String key) {
        // A null key falls back to the lower-cased simple class name, so Circle registers as
        // circle.
        if (key == null) key = getClass().getSimpleName().toLowerCase();
        // Registering a key again replaces the earlier shape.
        graphicalMap.put(key, this);
        ClassUtil.doRegisterClass(OriginSkill.instance, this);
    }
}
