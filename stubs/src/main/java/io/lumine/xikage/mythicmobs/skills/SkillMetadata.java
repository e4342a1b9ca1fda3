// Stand-in for MythicMobs: who casts a skill, at what, and from where.
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;

/** Trigger, origin and the async flag are kept but not used: skills here only print a line. */
public class SkillMetadata {

    private final SkillTrigger trigger;
    private final SkillCaster caster;
    private final AbstractEntity entityTarget;
    private AbstractLocation origin;
    private AbstractLocation locationTarget;
    private boolean async;

    public SkillMetadata(SkillTrigger trigger, SkillCaster caster, AbstractEntity entityTarget) {
        this.trigger = trigger;
        this.caster = caster;
        this.entityTarget = entityTarget;
    }

    public SkillCaster getCaster() {
        return caster;
    }

    public AbstractEntity getEntityTarget() {
        return entityTarget;
    }

    public void setOrigin(AbstractLocation origin) {
        this.origin = origin;
    }

    public AbstractLocation getLocationTarget() {
        return locationTarget;
    }

    public void setLocationTarget(AbstractLocation locationTarget) {
        this.locationTarget = locationTarget;
    }

    public void setIsAsync(boolean async) {
        this.async = async;
    }
}
