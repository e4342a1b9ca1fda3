package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

/**
 * 技能造成伤害事件封装
 */
public class SkillCauseHarmHolder implements EventHolder {

    public String cause;
    public Skill.SkillWrapper skillWrapper;
    public SkillCauseHarmHolder(String cause, Skill.SkillWrapper skillWrapper) {
        this.cause = cause;
        this.skillWrapper = skillWrapper;
    }

    @Override
    public String name() {
        return "SkillCauseHarmHolder";
    }

    /**
     * Casts a holder for the wrapper's entity only when the config has a "cause" key, using that
     * value as its cause.
     */
    public static void call(Skill.SkillWrapper skillWrapper) {
        StringLineConfig config = skillWrapper.config;
        if (config.containsKey("cause")) {
            String cause = config.getString("cause");
            OriginSkillAPI.asyncCast(skillWrapper.entity, new SkillCauseHarmHolder(cause, skillWrapper));
        }
    }

}
