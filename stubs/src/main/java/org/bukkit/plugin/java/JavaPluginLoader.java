// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Disabling only clears the enabled flag, unlike Bukkit, which also fires a PluginDisableEvent,
 * cancels the plug-in's tasks and unregisters its listeners and services.
 */
public final class JavaPluginLoader {

    final Server server;
    final List<PluginClassLoader> loaders = new CopyOnWriteArrayList<>();

    public JavaPluginLoader(Server instance) {
        this.server = instance;
    }

    public PluginDescriptionFile getPluginDescription(File file) throws InvalidPluginException {
        try (JarFile jar = new JarFile(file); InputStream stream = jar.getInputStream(jar.getJarEntry("plugin.yml"))) {
            return new PluginDescriptionFile(stream);
        } catch (IOException | NullPointerException ex) {
            throw new InvalidPluginException("Cannot read plugin.yml of " + file, ex);
        }
    }

    public Plugin loadPlugin(File file) throws InvalidPluginException {
        PluginDescriptionFile description = getPluginDescription(file);
        File dataFolder = new File(file.getParentFile(), description.getName());
        try {
            return new PluginClassLoader(this, getClass().getClassLoader(), description, dataFolder, file).plugin;
        } catch (IOException ex) {
            throw new InvalidPluginException("Cannot open " + file, ex);
        }
    }

    public void enablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(true);
            server.getPluginManager().callEvent(new PluginEnableEvent(plugin));
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
        }
    }
}
