/*
 * Runs a repeating Bukkit task that, on each run, casts a fresh RunnableHolder asynchronously for
 * every living entity in every loaded world. start cancels any earlier task before scheduling, so
 * calling it again replaces the timer instead of adding a second one. The first run comes after 10
 * ticks, and the period is read from the config key "BukkitRunnableHolder.delay".
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.holder.EventHolder;

import java.util.ConcurrentModificationException;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

public class RunnableHolder implements EventHolder {

    /**
     * Shared across start calls so a later call can find and cancel the running task. It is null
     * until the first start.
     */
    public static BukkitRunnable bukkitRunnable;

	public static void start() {
		if (bukkitRunnable != null) {
			bukkitRunnable.cancel();
		}
        bukkitRunnable = new BukkitRunnable() {
            @Override
            public void run() {
                Bukkit.getWorlds().forEach(world -> {
                    try {
                        // Entities are read on the main thread; each cast then runs async. A change
                        // made during the loop throws, and the rest of that world is skipped.
                        world.getEntities().forEach(entity -> {
                            if (entity instanceof LivingEntity) {
                                // Each entity gets its own new holder, so parallel casts share no
                                // holder state.
                                OriginSkillAPI.asyncCast(entity, new RunnableHolder());
                            }
                        });
                    } catch (ConcurrentModificationException ignored) {
                    }
                });
            }
        };
        // The period is in ticks and defaults to 20. A configured value of 40 runs the scan every
        // 40 ticks, about every two seconds at 20 ticks per second.
        bukkitRunnable.runTaskTimer(OriginSkill.instance, 10L, OriginSkill.instance.getConfig().getLong("BukkitRunnableHolder.delay", 20L));
	}

	@Override
	public String name() {
		return "BukkitRunnableHolder";
	}
}
