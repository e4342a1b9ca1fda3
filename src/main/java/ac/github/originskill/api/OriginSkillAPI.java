/*
 * Drives item skill casting and condition checks. A cast walks every ItemSkill in
 * ItemSkill.itemSkills and keeps origin entries whose event names match the holder's name. A
 * filter (the cooldown check, in the three-argument cast) then accepts or rejects each entry. For
 * each skill parameter whose condition strings all pass, it fires a cancellable Pre event, runs
 * the skill lines and fires a Post event. Pre and Post are also re-dispatched as holders through
 * cast, so entries can react to other casts. Condition strings support " || " alternatives, a
 * leading "!" and a title followed by a {…} config block.
 */
package ac.github.originskill.api;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.event.ConditionScreenEvent;
import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.ItemSkill;
import ac.github.originskill.internal.condition.Conditions;
import ac.github.originskill.internal.condition.config.ConditionConfig;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.CommandHolder;
import ac.github.originskill.internal.holder.impl.damage.ProjectileDamageHolder;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.task.SkillCentralProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

public class OriginSkillAPI {

    /**
     * Runs the whole cast, including every event it fires, on a Bukkit async worker thread rather
     * than the main thread.
     */
    public static void asyncCast(Entity entity, EventHolder holder) {
        new BukkitRunnable() {

            @Override
            public void run() {
                cast(entity, holder);
            }
        }.runTaskAsynchronously(OriginSkill.instance);
    }

    public static void cast(Entity entity, EventHolder holder) {
        for (ItemSkill itemSkill : ItemSkill.itemSkills) {
            cast(entity, itemSkill, holder);
        }
    }

    /**
     * Entries with a cooldown of zero or less, and forced command casts, always pass. Otherwise an
     * entry passes only when SkillCentralProcessor.end is true. While it is not ended, the message is sent with
     * {cooldown} replaced by the surplus and {remark} replaced by the item's remark. Each entry
     * that actually cast is then handed to included.
     */
    public static void cast(Entity entity, ItemSkill itemSkill, EventHolder holder) {
        cast(itemSkill, entity, holder, (originEntry) -> {
            // && binds tighter than ||, so this reads as cooldown <= 0 OR (command holder AND
            // force); an unforced command cast with cooldown 5 still goes through the cooldown
            // check.
            if (originEntry.cooldown <= 0 || holder instanceof CommandHolder && ((CommandHolder) holder).force) {
                return true;
            }
            final boolean end = SkillCentralProcessor.end(entity, itemSkill, originEntry);
            final String message = originEntry.message;
            if (!end && message != null) {
                long surplus = SkillCentralProcessor.surplus(entity, itemSkill, originEntry);
                entity.sendMessage(message.replace("{cooldown}", String.valueOf(surplus)).replace("{remark}", itemSkill.remark));
            }
            return end;
        }).forEach(originEntry -> SkillCentralProcessor.included(entity, itemSkill, originEntry));
    }

    public static List<ItemSkill.OriginEntry> cast(ItemSkill itemSkill, Entity entity, EventHolder eventHolder, Function<ItemSkill.OriginEntry, Boolean> filterFunction) {
        final List<ItemSkill.OriginEntry> queue = new ArrayList<>();
        debug(ProjectileDamageHolder.class, eventHolder, "call 1");
        for (ItemSkill.OriginEntry originEntry : itemSkill.originEntries) {
            // Event names are compared case-insensitively with holder.name(), so an entry listing
            // "skillcastpreholder" still matches the Pre holder.
            if (Arrays.stream(originEntry.event).anyMatch(s -> s.equalsIgnoreCase(eventHolder.name()))) {
                // The filter runs once per matching entry, before any parameter's conditions are
                // checked. The cooldown message can therefore be sent even when no parameter would
                // cast.
                if (!filterFunction.apply(originEntry)) {
                    continue;
                }
                for (ItemSkill.SkillParameter skillParameter : originEntry.skillEntries) {
                    // Each condition check here fires a ConditionScreenEvent tagged with this item
                    // skill, and the listener-adjusted result decides the check.
                    if (screenConditions(entity, skillParameter.conditions, eventHolder, conditionScreenEvent -> {
                        conditionScreenEvent.itemSkill = itemSkill;
                        Bukkit.getPluginManager().callEvent(conditionScreenEvent);
                        return conditionScreenEvent.result;
                    })) {
                        final SkillCastEvent skillCastEvent = new SkillCastEvent(entity, itemSkill, originEntry, skillParameter, eventHolder);
                        final SkillCastEvent.Pre pre = new SkillCastEvent.Pre(skillCastEvent);
                        // Dispatched before the Pre Bukkit event, so entries listening for
                        // SkillCastPreHolder run even when a listener then cancels this cast.
                        cast(entity, new SkillCastEvent.Pre.Holder(skillCastEvent));
                        Bukkit.getPluginManager().callEvent(pre);
                        // Cancelling skips only this parameter; later parameters of the same entry
                        // are still screened and may cast.
                        if (pre.cancel) {
                            continue;
                        }
                        debug(ProjectileDamageHolder.class, eventHolder, "call 2");
                        cast(entity, skillParameter.skills, skillCastEvent, (skillWrapper) -> {
                        });
                        queue.add(originEntry);
                        Bukkit.getPluginManager().callEvent(new SkillCastEvent.Post(skillCastEvent));
                        // Post goes to Bukkit before the holder dispatch, the reverse of the Pre
                        // order above.
                        cast(entity, new SkillCastEvent.Post.Holder(skillCastEvent));
                    }
                }
            }
        }
        return queue;
    }


    /**
     * Checks without a holder and fires no ConditionScreenEvent, using each condition's own
     * result. Every condition must pass, and an empty list passes.
     */
    public static boolean screenConditions(Entity entity, List<String> conditions) {
        for (String condition : conditions) {
            boolean screenCondition = screenCondition(entity, condition, null, conditionScreenEvent -> conditionScreenEvent.result);
            if (!screenCondition) {
                return false;
            }
        }
        return true;
    }

    public static boolean screenCondition(Entity entity, String condition, EventHolder eventHolder, Function<ConditionScreenEvent, Boolean> function) {
        if (condition.contains(" || ")) {
            String[] split = condition.split(" \\|\\| ");
            // Splitting happens before "!" is read, so in "a || !b" the negation applies only to
            // b; anyMatch stops at the first alternative that passes.
            return Arrays.stream(split).anyMatch(s -> screenCondition(entity, s, eventHolder, function));
        } else {
            // A leading "!" is stripped before lookup, so "!foo" looks up "foo" and inverts the
            // result.
            boolean not = false;
            if (condition.indexOf("!") == 0) {
                not = true;
                condition = condition.substring(1);
            }
            // The text before the first "{" is the condition title, and the rest is parsed by a
            // ConditionConfig built for this entity.
            final ConfigData configData = new ConfigData(condition, (s) -> new ConditionConfig(entity).parse(s));
            final ConditionNode conditionNode = Conditions.find(configData.title);
            if (conditionNode != null) {
                boolean screen = conditionNode.screen(new ConditionNode.Wrapper(entity, configData.config, eventHolder));
                // not != screen flips the outcome when negated: for "!foo" with screen false the
                // value is true, and listeners see that value.
                ConditionScreenEvent conditionScreenEvent = new ConditionScreenEvent(entity, null, conditionNode, eventHolder, not != screen);
                return function != null ? function.apply(conditionScreenEvent) : not != screen;
            }
            // A title with no registered condition node counts as passed.
            return true;
        }
    }

    /**
     * Same AND loop as the two-argument form, but each check goes through the given function.
     */
    public static boolean screenConditions(Entity entity, List<String> conditions, EventHolder eventHolder, Function<ConditionScreenEvent, Boolean> function) {
        for (String condition : conditions) {
            boolean screenCondition = screenCondition(entity, condition, eventHolder, function);
            if (!screenCondition) {
                return false;
            }
        }
        return true;
    }

    public static void cast(Entity livingEntity, List<String> list, SkillCastEvent event, Consumer<Skill.SkillWrapper> consumer) {
        // Each line becomes a new Skill, cast in list order with the same cast event and callback.
        list.forEach((s) -> new Skill(s).cast(livingEntity, event, consumer));
    }

    /**
     * Compares exact runtime classes, so an instance of a subclass of c prints nothing.
     */
    public static void debug(Class<?> c, EventHolder holder, String value) {
        if (holder.getClass().equals(c)) {
            System.out.println(value);
        }
    }

    public static class ConfigData {

        public String title;

        public StringLineConfig config;

        public ConfigData(String string) {
            this(string, null);
        }

        /**
         * For "damage{value=5}" the title is "damage" and "{value=5}" goes to the parser; a string
         * with no "{" is all title and the parser gets "". Without a function, the rest is read as
         * a plain StringLineConfig.
         */
        public ConfigData(String string, Function<String, StringLineConfig> function) {
            int indexOf = string.indexOf("{");
            if (indexOf == -1) {
                this.title = string;
            } else {
                this.title = string.substring(0, indexOf);
            }
            String replaceFirst = string.replaceFirst(title, "");
            if (function != null) {
                this.config = function.apply(replaceFirst);
            } else {
                this.config = new StringLineConfig().parse(replaceFirst);
            }
        }

        @Override
        public String toString() {
            return "ConfigData{" +
                    "title='" + title + '\'' +
                    ", config=" + config +
                    '}';
        }
    }
}
