/*
 * Pauses the current thread for a number of ticks read from the null key. The sleep blocks
 * whichever thread runs the action. An interrupt ends the pause early and only prints its stack
 * trace.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

public class Delay implements Action {
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        try {
            StringLineConfig config = wrapper.config;
            // configured value is in ticks, 50 ms each
            Thread.sleep(config.getInt(null,0) * 50L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Type type() {
        // Unlike the chat actions, which return AIR, this reports OTHER.
        return Type.OTHER;
    }
}
