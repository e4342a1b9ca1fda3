// Stand-in for MythicMobs: a skill caster that is any entity.
package io.lumine.xikage.mythicmobs.mobs;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.skills.SkillCaster;

public class GenericCaster implements SkillCaster {

    private final AbstractEntity entity;

    public GenericCaster(AbstractEntity entity) {
        this.entity = entity;
    }

    @Override
    public AbstractEntity getEntity() {
        return entity;
    }
}
