// Stand-in for MythicMobs: looks skills up by name.
package io.lumine.xikage.mythicmobs.skills;

public class SkillManager {

    /** The skill of that name. The skill engine is not rebuilt, so every name is a skill. */
    public Skill getSkillMechanic(String name) {
        return new Skill(name);
    }
}
