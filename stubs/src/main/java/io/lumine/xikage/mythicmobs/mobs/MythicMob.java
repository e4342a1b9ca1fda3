// Stand-in for MythicMobs: a mob type, known by its internal name.
package io.lumine.xikage.mythicmobs.mobs;

public class MythicMob {

    private final String internalName;

    public MythicMob(String internalName) {
        this.internalName = internalName;
    }

    public String getInternalName() {
        return internalName;
    }
}
