// Stand-in for MythicMobs: a named skill; running it prints one console line instead of its effects.
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import standin.server.StandInServer;

public class Skill {

    private final String name;

    public Skill(String name) {
        this.name = name;
    }

    /** Prints "[MythicMobs] skill NAME: CASTER -> TARGET", the target being an entity or a place. */
    public void executeSkills(SkillMetadata data) {
        SkillCaster caster = data.getCaster();
        String from = describe(caster == null ? null : caster.getEntity());
        String to = data.getEntityTarget() != null ? describe(data.getEntityTarget())
                : data.getLocationTarget() != null ? data.getLocationTarget().toString() : "nothing";
        StandInServer.print("[MythicMobs] skill " + name + ": " + from + " -> " + to);
    }

    /** A player by name, any other entity by its id, as console verbs name them. */
    private static String describe(AbstractEntity entity) {
        Entity bukkit = entity == null ? null : entity.getBukkitEntity();
        if (bukkit == null) {
            return "nobody";
        }
        return bukkit instanceof Player ? bukkit.getName() : String.valueOf(bukkit.getEntityId());
    }
}
