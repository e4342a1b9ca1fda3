package ac.github.originskill.internal.script.internal;

import ac.github.originskill.internal.skill.Skill;

import org.bukkit.entity.Entity;

public class CasterInternalScript implements InternalScript {
    @Override
    public String execute(Entity caster, Skill.SkillWrapper wrapper, String string) {
        // {caster:name} gives the caster's name and {caster:uuid} its unique id. Any other value
        // is returned unchanged.
        if (string.equalsIgnoreCase("name")) {
            return caster.getName();
        } else if (string.equalsIgnoreCase("uuid")) {
            return caster.getUniqueId().toString();
        }
        return string;
    }

    @Override
    public String name() {
        return "caster";
    }
}
