// Stand-in for MythicMobs: the plug-in's entry point, holding its mob and skill managers.
package io.lumine.xikage.mythicmobs;

import io.lumine.xikage.mythicmobs.mobs.MobManager;
import io.lumine.xikage.mythicmobs.skills.SkillManager;

public final class MythicMobs {

    private static final MythicMobs INSTANCE = new MythicMobs();

    private final MobManager mobManager = new MobManager();
    private final SkillManager skillManager = new SkillManager();

    private MythicMobs() {
    }

    /**
     * A plain object; in MythicMobs, inst() returns the enabled plug-in.
     */
    public static MythicMobs inst() {
        return INSTANCE;
    }

    public MobManager getMobManager() {
        return mobManager;
    }

    public SkillManager getSkillManager() {
        return skillManager;
    }
}
