/*
 * Starts the skill plugin. On load it publishes the running instance and writes the default
 * config. On enable it picks the store backend from config, loads configured content, wires
 * optional integrations and starts bStats metrics. It then registers the default actions,
 * objectives, triggers and condition classes before starting the runnable holder. Integrations are
 * set up only for plugins that are already enabled when onEnable runs, so plugin load order
 * decides whether they are picked up.
 */
package ac.github.originskill;

import ac.github.icore.internal.service.annotation.Auto;
import ac.github.originskill.hook.BetonQuestHook;
import ac.github.originskill.hook.StorePlaceholder;
import ac.github.originskill.internal.ItemSkill;
import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.condition.Conditions;
import ac.github.originskill.internal.folder.ClassFolder;
import ac.github.originskill.internal.holder.impl.RunnableHolder;
import ac.github.originskill.internal.hook.mythicmobs.MythicMobsCondition;
import ac.github.originskill.internal.hook.mythicmobs.MythicMobsSkill;
import ac.github.originskill.internal.hook.umbrella.UmbrellaDamageListener;
import ac.github.originskill.internal.objective.Objective;
import ac.github.originskill.internal.script.JavaScripts;
import ac.github.originskill.internal.store.Store;
import ac.github.originskill.internal.store.impl.MySqlStore;
import ac.github.originskill.internal.store.impl.SqliteStore;
import ac.github.originskill.internal.store.impl.YamlStore;
import ac.github.originskill.internal.trigger.Trigger;
import org.bstats.bukkit.Metrics;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

@Auto
public final class OriginSkill extends JavaPlugin {

    /**
     * Set in onLoad, so it exists before onEnable runs; OriginSkillAPI uses it to schedule async
     * tasks.
     */
    public static OriginSkill instance;

    /**
     * bStats plugin id handed to Metrics in onEnable.
     */
    public static int pluginId = 10940;

    public Store store;

    @Override
    public void onLoad() {
        instance = this;
        saveDefaultConfig();
    }

    @Override
    public void onEnable() {
        // The key defaults to "sqlite" and is matched case-insensitively, so "MySQL" selects
        // MySqlStore.
        final String id = getConfig().getString("Store", "sqlite");
        if (id.equalsIgnoreCase("mysql")) {
            store = new MySqlStore();
        } else if (id.equalsIgnoreCase("sqlite")) {
            store = new SqliteStore();
        } else if (id.equalsIgnoreCase("yaml")) {
            store = new YamlStore();
        }
        initial();
        hooks();
        new Metrics(this, pluginId);
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new StorePlaceholder();
        }
        if (Bukkit.getPluginManager().isPluginEnabled("BetonQuest")) {
            new BetonQuestHook();
        }
        Action.registerDefaults();
        Objective.registerDefaults();
        Trigger.registerDefaults();
        Conditions.registerDefaultClass();
        RunnableHolder.start();
    }

    public void initial() {
        // Rereads config.yml from disk before the loaders run, so a repeated call works from the
        // file's current contents.
        reloadConfig();
        ClassFolder.load();
        JavaScripts.load();
        ItemSkill.load();
    }

    public void hooks() {
        // MythicMobs support adds a condition and registers a skill under "mythic-mobs.skill";
        // this runs before Conditions.registerDefaultClass in onEnable.
        hookCall("MythicMobs", (v) -> {
            Conditions.register(new MythicMobsCondition());
            new MythicMobsSkill().register("mythic-mobs.skill");
        });
        hookCall("UmbrellaAttribute", (v) -> Bukkit.getPluginManager().registerEvents(new UmbrellaDamageListener(), this));
    }

    /**
     * Runs the consumer with a null argument, and only when the named plugin is enabled; the
     * argument carries nothing and callers ignore it.
     */
    void hookCall(final String plugin, final Consumer<Void> consumer) {
        if (Bukkit.getPluginManager().isPluginEnabled(plugin)) {
            consumer.accept(null);
        }
    }

    @Override
    public void onDisable() {
        // Another Store value leaves no store to close.
        if (store != null) store.close();
    }
}
