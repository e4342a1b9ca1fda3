// Stand-in for MythicMobs: what made a skill run.
package io.lumine.xikage.mythicmobs.skills;

public enum SkillTrigger {
    /** Run by another plug-in through the API. */
    API
}
