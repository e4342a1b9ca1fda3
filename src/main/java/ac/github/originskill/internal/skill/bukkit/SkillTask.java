package ac.github.originskill.internal.skill.bukkit;

import ac.github.icore.internal.service.annotation.Bean;
import ac.github.originskill.OriginSkill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.scheduler.BukkitRunnable;

@Bean("origin-skill-task")
public class SkillTask extends BukkitRunnable {

    /**
     * The list is synchronized so execute can be called from any thread while run drains it.
     */
    public static final List<Task> tasks = Collections.synchronizedList(new ArrayList<>());

    public static void execute(Task task) {
        tasks.add(task);
    }

    public SkillTask() {
        // The task schedules itself on construction: first run with no delay, then every tick.
        runTaskTimer(OriginSkill.instance, 0, 1);
    }

    // runs every queued task once per tick and drains the queue
    public void run() {
        // The queue is taken under the lock, then its tasks run in order. A task queued while they
        // run, from any thread, waits for the next tick.
        List<Task> queued;
        synchronized (tasks) {
            queued = new ArrayList<>(tasks);
            tasks.clear();
        }
        queued.forEach(Task::run);
    }

    @FunctionalInterface
    public interface Task {
        void run();
    }
}
