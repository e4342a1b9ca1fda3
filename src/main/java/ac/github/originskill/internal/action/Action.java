/*
 * Defines a named action that skills run against a Skill.SkillWrapper, plus a shared static
 * registry of them. registerDefaults() fills the registry with the built-in actions. Each
 * register() call stores the instance by key and passes it to ClassUtil.doRegisterClass. get()
 * then looks actions up by exact key, and an action's type is ENTITY unless it overrides type().
 */
package ac.github.originskill.internal.action;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.action.impl.Script;
import ac.github.originskill.internal.action.impl.chat.ChatSetFormat;
import ac.github.originskill.internal.action.impl.chat.ChatSetMessage;
import ac.github.originskill.internal.action.impl.entity.ActionBar;
import ac.github.originskill.internal.action.impl.entity.BroadCast;
import ac.github.originskill.internal.action.impl.entity.Command;
import ac.github.originskill.internal.action.impl.entity.Damage;
import ac.github.originskill.internal.action.impl.entity.Delay;
import ac.github.originskill.internal.action.impl.entity.Lightning;
import ac.github.originskill.internal.action.impl.entity.PluginAttack;
import ac.github.originskill.internal.action.impl.entity.Potion;
import ac.github.originskill.internal.action.impl.entity.Sound;
import ac.github.originskill.internal.action.impl.entity.Teleport;
import ac.github.originskill.internal.action.impl.entity.Tell;
import ac.github.originskill.internal.action.impl.entity.Title;
import ac.github.originskill.internal.action.impl.entity.Vector;
import ac.github.originskill.internal.action.impl.event.Cancel;
import ac.github.originskill.internal.action.impl.holder.CastCustom;
import ac.github.originskill.internal.action.impl.inventory.ClickInventory;
import ac.github.originskill.internal.action.impl.inventory.SetItem;
import ac.github.originskill.internal.action.impl.particle.Particle;
import ac.github.originskill.internal.action.impl.player.PlayerChat;
import ac.github.originskill.internal.action.impl.player.PlayerOpenInventory;
import ac.github.originskill.internal.action.impl.projectile.ProjectileAction;
import ac.github.originskill.internal.action.impl.store.Add;
import ac.github.originskill.internal.action.impl.store.Divide;
import ac.github.originskill.internal.action.impl.store.Multiply;
import ac.github.originskill.internal.action.impl.store.Remove;
import ac.github.originskill.internal.action.impl.store.Set;
import ac.github.originskill.internal.action.impl.store.Subtract;
import ac.github.originskill.internal.action.impl.world.Explosion;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.util.ClassUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public interface Action {

    /**
     * As an interface field this map is public, static and final, so every action and caller
     * shares one instance.
     */
    Map<String, Action> actionMap = new HashMap<>();

    /**
     * Keys are matched exactly, including case; an unknown key gives an empty Optional.
     */
    static Optional<Action> get(String key) {
        return actionMap.containsKey(key) ? Optional.of(actionMap.get(key)) : Optional.empty();
    }

    void execute(Skill.SkillWrapper wrapper);

    default Type type() {
        return Type.ENTITY;
    }

    static void registerDefaults() {

        new Damage().register(null);
        new Delay().register(null);
        new Lightning().register(null);
        new Potion().register(null);
        new Script().register(null);
        // Fully qualified because Skill is already imported as the skill type used by execute; its
        // automatic key is "skill".
        new ac.github.originskill.internal.action.impl.Skill().register(null);
        new Tell().register(null);
        new Title().register(null);
        new Vector().register(null);
        // This Command is the entity action, not the command class of the same name, and it
        // registers as "command".
        new Command().register(null);
        new Sound().register(null);
        // An explicit key replaces the lowercased class name, which would be "broadcast" here.
        new BroadCast().register("broad-cast");
        new Particle().register(null);
        new ActionBar().register("action-bar");

        // Store.
        new Add().register("add");
        new Divide().register("divide");
        new Multiply().register("multiply");
        new Remove().register("remove");
        new Set().register("set");
        new Subtract().register("subtract");
        new Explosion().register(null);

        // Custom Cast.
        new CastCustom().register("cast-custom");

        // Teleport.
        new Teleport().register(null);

        // Dotted keys such as "inventory.item" cannot come from class names and must be given.
        new SetItem().register("inventory.item");

        // Plugins
        new PluginAttack().register("attack");

        new ChatSetFormat().register("chat.format");

        new ChatSetMessage().register("chat.message");

        new PlayerChat().register("player.chat");

        new PlayerOpenInventory().register("player.inventory");

        new ProjectileAction().register("projectile");

        new Cancel().register("event.cancel");

        new ClickInventory().register("inventory.click");
    }

    default void register(String key) {
        if (key == null) {
            // For example, Explosion becomes "explosion" and Teleport becomes "teleport".
            key = this.getClass().getSimpleName().toLowerCase();
        }
        // A second registration with the same key replaces the earlier action.
        actionMap.put(key, this);
        ClassUtil.doRegisterClass(OriginSkill.instance, this);
    }

    enum Type {
        ENTITY,
        AIR,
        OTHER
    }
}
