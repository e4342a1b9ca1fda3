// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.PluginDescriptionFile;

final class PluginClassLoader extends URLClassLoader {

    private final JavaPluginLoader loader;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    final JavaPlugin plugin;

    PluginClassLoader(JavaPluginLoader loader, ClassLoader parent, PluginDescriptionFile description, File dataFolder, File file)
            throws InvalidPluginException, MalformedURLException {
        super(new URL[] {file.toURI().toURL()}, parent);
        this.loader = loader;
        loader.loaders.add(this);
        this.description = description;
        this.dataFolder = dataFolder;
        try {
            Class<? extends JavaPlugin> pluginClass = Class.forName(description.getMain(), true, this).asSubclass(JavaPlugin.class);
            plugin = pluginClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException ex) {
            throw new InvalidPluginException("Cannot load main class " + description.getMain(), ex);
        }
    }

    /** A class of another plug-in is found too, as plug-ins that depend on it expect. */
    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try {
            return super.findClass(name);
        } catch (ClassNotFoundException ex) {
            for (PluginClassLoader other : loader.loaders) {
                if (other != this) {
                    try {
                        return other.loadLocal(name);
                    } catch (ClassNotFoundException ignored) {
                    }
                }
            }
            throw ex;
        }
    }

    private Class<?> loadLocal(String name) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            return loaded != null ? loaded : super.findClass(name);
        }
    }

    /**
     * Unlike Bukkit, this does not check that the plug-in came from this loader or was not already
     * initialised; Bukkit throws IllegalArgumentException in both cases.
     */
    void initialize(JavaPlugin javaPlugin) {
        javaPlugin.init(loader.server, description, dataFolder, this);
    }
}
