// Stand-in for MythicMobs: whatever casts a skill.
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;

public interface SkillCaster {

    AbstractEntity getEntity();
}
