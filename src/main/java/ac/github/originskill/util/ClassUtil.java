/*
 * Registers an object's event handlers with Bukkit under the given plugin when the object is a
 * Listener, and ignores any other object.
 */
package ac.github.originskill.util;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class ClassUtil {

    public static void doRegisterClass(Plugin plugin, Object object) {
        if (object instanceof Listener) Bukkit.getPluginManager().registerEvents((Listener) object, plugin);

    }


}
