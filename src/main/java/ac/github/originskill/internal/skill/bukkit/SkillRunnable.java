/*
 * A BukkitRunnable base with an empty run. setup schedules it once on the main thread and
 * setupAsync schedules it once off the main thread, both under the plugin instance.
 */
package ac.github.originskill.internal.skill.bukkit;

import ac.github.originskill.OriginSkill;

import org.bukkit.scheduler.BukkitRunnable;

public class SkillRunnable extends BukkitRunnable {
    public void run() {}
    public void setupAsync() {
        runTaskAsynchronously(OriginSkill.instance);
    }
    public void setup() {
        runTask(OriginSkill.instance);
    }
}
