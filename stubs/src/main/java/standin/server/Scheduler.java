// Stand-in server: the scheduler; sync tasks run on the main thread's ticks, async ones on a pool.
package standin.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class Scheduler implements BukkitScheduler {

    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger threads = new AtomicInteger();
    private final List<Task> timed = new CopyOnWriteArrayList<>();
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Async Task #" + threads.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });
    private volatile long currentTick;

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Task scheduled = new Task(plugin, task, false, -1);
        // The task starts on the pool at once, while Bukkit's scheduler starts an asynchronous
        // task at the next tick.
        submit(scheduled);
        return scheduled;
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(new Task(plugin, task, true, -1), delay);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A period of zero or less becomes one tick, so a negative period still repeats every
        // tick; Bukkit treats a period below zero as no repeat.
        return schedule(new Task(plugin, task, true, Math.max(1, period)), delay);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(new Task(plugin, task, false, Math.max(1, period)), delay);
    }

    private Task schedule(Task task, long delay) {
        task.nextRun = currentTick + Math.max(1, delay);
        timed.add(task);
        return task;
    }

    private void submit(Task task) {
        running.incrementAndGet();
        pool.execute(() -> {
            try {
                task.execute();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    /** One tick of the main thread: runs the sync tasks that are due and starts the async ones. */
    void tick() {
        currentTick++;
        for (Task task : timed) {
            if (task.cancelled) {
                timed.remove(task);
            } else if (task.nextRun <= currentTick) {
                if (task.period > 0) {
                    task.nextRun += task.period;
                } else {
                    timed.remove(task);
                }
                if (task.sync) {
                    task.execute();
                } else {
                    submit(task);
                }
            }
        }
    }

    /** Waits until no async task runs, so a console verb sees what its event's casts did. */
    void settle() {
        long end = System.currentTimeMillis() + 30_000;
        while (running.get() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    void shutdown() {
        timed.forEach(Task::cancel);
        timed.clear();
        pool.shutdown();
        try {
            pool.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private final class Task implements BukkitTask {

        private final int id = ids.incrementAndGet();
        private final Plugin plugin;
        private final Runnable runnable;
        private final boolean sync;
        private final long period;
        private long nextRun;
        private volatile boolean cancelled;

        Task(Plugin plugin, Runnable runnable, boolean sync, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.sync = sync;
            this.period = period;
        }

        void execute() {
            if (cancelled) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable ex) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + id + " for " + plugin + " generated an exception", ex);
            }
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
