/*
 * Shared base for the umbrella actions. run calls the consumer with null only when the holder is
 * an UmbrellaDamageHolder, so action bodies can cast it without checking.
 */
package ac.github.originskill.internal.hook.umbrella.action;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.hook.umbrella.UmbrellaDamageHolder;
import ac.github.originskill.internal.skill.Skill;

import java.util.function.Consumer;

public interface BaseUmbrellaAction extends Action {

    static void run(Skill.SkillWrapper wrapper, Consumer<Void> consumer) {
        EventHolder holder = wrapper.event.holder;
        if (holder instanceof UmbrellaDamageHolder) {
            consumer.accept(null);
        }
    }
}
