/*
 * Turns one skill line into three lists: objectives from tokens starting with @, triggers from
 * tokens starting with ~, and actions from every other token. A cast with an entity works in a
 * fixed order. First every objective adds its results to one ordered set without duplicates. Then
 * each trigger is handed that set, and then a wrapper is built for each action. Each wrapper gets
 * its own SkillConfig, parsed from the action's option line, so script placeholders in option
 * values are filled in against that wrapper's entity. After each action runs, a post event is
 * fired and a LineSkillCastPostHolder may be cast for the same entity.
 */
package ac.github.originskill.internal.skill;

import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.impl.SkillCastPostHolder;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.script.internal.InternalScript;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.trigger.Trigger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;

public class Skill {

    public String line;
    public String[] split;
    public List<DataPair<Action, StringLineConfig>> actions = new ArrayList<>();
    public List<DataPair<Objective, StringLineConfig>> objectives = new ArrayList<>();
    public List<DataPair<Trigger, StringLineConfig>> triggers = new ArrayList<>();

    public Skill(String line) {
        this.line = line;
        // serializeQuoted runs before the split, so quotes are already stripped and their contents
        // converted when the line is cut on single spaces.
        this.split = StringLineConfig.serializeQuoted(line).split(" ");
        init();
    }

    void init() {
        // Tokens keep their order from the line. A token whose title Objective.get, Trigger.get or
        // Action.get does not find is left out, with no error.
        for (String s : split) {
            if (s.startsWith("@")) {
                // The @ or ~ prefix is cut off before ConfigData reads the token, while plain
                // tokens are handed over whole.
                OriginSkillAPI.ConfigData configData = new OriginSkillAPI.ConfigData(s.substring(1));
                Optional<Objective> optional = Objective.get(configData.title);
                optional.ifPresent(objective -> objectives.add(new Skill.DataPair<>(objective, configData.config)));
            } else if (s.startsWith("~")) {
                OriginSkillAPI.ConfigData configData =  new OriginSkillAPI.ConfigData(s.substring(1));
                Optional<Trigger> optional = Trigger.get(configData.title);
                optional.ifPresent(trigger -> triggers.add(new Skill.DataPair<>(trigger, configData.config)));
            } else {
                OriginSkillAPI.ConfigData configData =  new OriginSkillAPI.ConfigData(s);
                Optional<Action> optional = Action.get(configData.title);
                optional.ifPresent(action -> actions.add(new Skill.DataPair<>(action, configData.config)));
            }
        }
    }

    public void cast() {
        // Runs each action with no entity, objectives or event, so placeholders are formatted with
        // a null entity.
        if (!actions.isEmpty()) actions.forEach(pair -> {
            SkillWrapper wrapper = encapsulation(new SkillWrapper(null, null, null, pair.key, pair.value));
            pair.key.execute(wrapper);
        });
    }

    public void cast(Entity livingEntity, SkillCastEvent event, Consumer<SkillWrapper> consumer) {
        LinkedHashSet<ObjectiveEnum> set = new LinkedHashSet<>();
        // The LinkedHashSet keeps objective results in the order they were first found and keeps
        // only one copy of a result that several objectives return.
        objectives.forEach(pair -> set.addAll(pair.key.trigger(livingEntity, pair.value, event)));
        // Triggers get the live set before it is copied into the list, so the actions see whatever
        // doFilter leaves in it.
        triggers.forEach(pair -> pair.key.doFilter(livingEntity, pair.value, set));
        List<ObjectiveEnum> objectiveEnums = new ArrayList<>(set);
        if (!actions.isEmpty()) actions.forEach(pair -> {
            Action key = pair.key;
            switch (key.type()) {
                // entity actions only run when at least one objective was found
                case ENTITY: if (set.isEmpty()) break;
                // An ENTITY action with a non-empty set falls through into this shared block. A
                // type outside these three cases runs nothing.
                case OTHER:
                case AIR: {
                    StringLineConfig value = pair.value;
                    SkillWrapper wrapper = encapsulation(new SkillWrapper(livingEntity, objectiveEnums, event, pair.key, value));
                    // The consumer gets the wrapper before execute, so any field it sets is what
                    // the action reads.
                    consumer.accept(wrapper);
                    key.execute(wrapper);
                    // Then other plug-ins hear of it, and the caster's LineSkillCastPostHolder
                    // options cast, unless this line is one of theirs.
                    SkillCastEvent.LineStringCastPost post = new SkillCastEvent.LineStringCastPost(wrapper, event);
                    Bukkit.getPluginManager().callEvent(post);
                    // With a null event the holder is always cast. The instanceof check keeps a
                    // cast that came from a post holder from casting another post holder.
                    if (event == null || !(event.holder instanceof SkillCastPostHolder.LineSkillCastPostHolder)) {
                        OriginSkillAPI.cast(livingEntity, new SkillCastPostHolder.LineSkillCastPostHolder(post));
                    }
                }
            }
        });
    }

    SkillWrapper encapsulation(SkillWrapper wrapper) {
        // Puts a fresh SkillConfig, parsed from the same line, in place of the pair's config. The
        // config stored in the pair is never written, and each wrapper resolves scripts with its
        // own entity.
        wrapper.config = new SkillConfig(wrapper).parse(wrapper.config.line);
        return wrapper;
    }

    public static class SkillConfig extends StringLineConfig {
        public SkillWrapper wrapper;
        public SkillConfig(SkillWrapper wrapper) {
            this.wrapper = wrapper;
        }
        @Override
        public Object get(String key, Object def) {
            Object o = super.get(key, def);
            // Arrays come from bracketed values. Their String elements are formatted and written
            // back into the stored array itself before it is returned.
            if (o.getClass().isArray()) {
                Object[] array = (String[]) o;
                for (int i = 0; i < array.length; i++)  {
                    Object s = array[i];
                    if (s instanceof String) array[i] = formatInternalScript(s.toString());
                } return array;
            } else {
                return formatInternalScript(o.toString());
            }
        }
        public String formatInternalScript(String s) {
            // Each script config found in s is evaluated for the wrapper's entity, and every
            // "{string}" occurrence of it is replaced. So if config x formats to "5", "deal {x}
            // and {x}" becomes "deal 5 and 5".
            List<InternalScript.Config> list = InternalScript.Config.parse(s);
            for (InternalScript.Config config : list) {
                String format = config.format(wrapper.entity, wrapper);
                s = s.replace("{" + config.string + "}", format);
            } return s;
        }
    }

    /**
     * Holds everything one action run needs. Its fields are public, so the cast consumer and
     * encapsulation can change them.
     */
    public static class SkillWrapper {
        public Entity entity;
        public List<ObjectiveEnum> objectiveEnums;
        public Action action;
        public StringLineConfig config;
        public SkillCastEvent event;

        public SkillWrapper(Entity entity, List<ObjectiveEnum> objectiveEnums, SkillCastEvent event, Action action, StringLineConfig config) {
            this.entity = entity;
            this.objectiveEnums = objectiveEnums;
            this.action = action;
            this.config = config;
            this.event = event;
        }
    }

    /**
     * The key is the Action, Objective or Trigger that was looked up, and the value holds its
     * parsed options. The fields are package-private, so Skill reads them directly.
     */
    public static class DataPair<K, V> {
        K key;
        V value;
        public DataPair(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }

}
