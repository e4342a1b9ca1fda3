// Stand-in for the icore framework: creates the @Bean and @RegisterCommand classes of each @Auto plug-in when it is enabled.
package ac.github.icore.internal.service;

import ac.github.icore.internal.service.annotation.Auto;
import ac.github.icore.internal.service.annotation.Bean;
import ac.github.icore.internal.service.annotation.RegisterCommand;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;

/**
 * The server registers one instance at start-up. Classes that fail to load (e.g. hooks into
 * plug-ins that are not installed) are skipped; a class that fails to be created is logged and
 * the rest go on.
 */
public class AutoService implements Listener {

    public AutoService() {
    }

    @EventHandler
    public void onPluginEnable(PluginEnableEvent event) {
        Plugin plugin = event.getPlugin();
        if (!plugin.getClass().isAnnotationPresent(Auto.class)) {
            return;
        }
        ClassLoader loader = plugin.getClass().getClassLoader();
        List<Class<?>> beans = new ArrayList<>();
        List<Class<?>> commands = new ArrayList<>();
        for (String name : classNames(plugin)) {
            try {
                Class<?> type = Class.forName(name, false, loader);
                if (type.isAnnotationPresent(Bean.class)) {
                    beans.add(type);
                }
                if (type.isAnnotationPresent(RegisterCommand.class)) {
                    commands.add(type);
                }
            } catch (Throwable ignored) {
                // Not loadable here, e.g. it refers to a library that is not installed.
            }
        }
        for (Class<?> type : beans) {
            try {
                Object bean = type.getDeclaredConstructor().newInstance();
                if (bean instanceof Listener) {
                    Bukkit.getPluginManager().registerEvents((Listener) bean, plugin);
                }
            } catch (Throwable e) {
                plugin.getLogger().log(Level.SEVERE, "Could not create bean " + type.getName(), cause(e));
            }
        }
        for (Class<?> type : commands) {
            try {
                type.getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                plugin.getLogger().log(Level.SEVERE, "Could not create command " + type.getName(), cause(e));
            }
        }
    }

    /**
     * Names of every class in the plug-in's jar or classes folder, sorted.
     */
    private static TreeSet<String> classNames(Plugin plugin) {
        TreeSet<String> names = new TreeSet<>();
        try {
            CodeSource codeSource = plugin.getClass().getProtectionDomain().getCodeSource();
            URL location = codeSource == null ? null : codeSource.getLocation();
            if (location == null) {
                plugin.getLogger().severe("Could not find the classes of " + plugin.getName());
                return names;
            }
            File file = Paths.get(location.toURI()).toFile();
            if (file.isDirectory()) {
                Path root = file.toPath();
                try (Stream<Path> paths = Files.walk(root)) {
                    paths.filter(path -> path.toString().endsWith(".class"))
                            .forEach(path -> addClassName(names, root.relativize(path).toString().replace(File.separatorChar, '/')));
                }
            } else {
                try (JarFile jar = new JarFile(file)) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (!entry.isDirectory()) {
                            addClassName(names, entry.getName());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | RuntimeException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not read the classes of " + plugin.getName(), e);
        }
        return names;
    }

    private static void addClassName(TreeSet<String> names, String path) {
        if (!path.endsWith(".class") || path.startsWith("META-INF/")
                || path.endsWith("module-info.class") || path.endsWith("package-info.class")) {
            return;
        }
        names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
    }

    private static Throwable cause(Throwable e) {
        return e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
    }
}
