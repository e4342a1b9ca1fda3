/*
 * Two event holders that only store a post-cast event. The outer one wraps SkillCastEvent.Post and
 * reports "SkillCastPostHolder", and the nested one wraps SkillCastEvent.LineStringCastPost and
 * reports "LineSkillCastPostHolder".
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.holder.EventHolder;

public class SkillCastPostHolder implements EventHolder {

    public SkillCastEvent.Post e;

    public SkillCastPostHolder(SkillCastEvent.Post e) {

        this.e = e;
    }

    @Override
    public String name() {
        return "SkillCastPostHolder";
    }

    /**
     * A static nested class that does not extend the outer one, so an instanceof check against
     * SkillCastPostHolder does not match it.
     */
    public static class LineSkillCastPostHolder implements EventHolder {

        public SkillCastEvent.LineStringCastPost e;

        public LineSkillCastPostHolder(SkillCastEvent.LineStringCastPost e) {
            this.e = e;
        }

        @Override
        public String name() {
            return "LineSkillCastPostHolder";
        }
    }

}
