// Stand-in server: a plug-in the server carries itself (the framework and the hooked plug-ins), enabled
// under the name other plug-ins look for; enabling it registers its listeners.
package standin.server;

import java.io.File;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

final class BuiltinPlugin extends JavaPlugin {

    private final Listener[] listeners;

    BuiltinPlugin(JavaPluginLoader loader, String name, Listener... listeners) {
        super(loader, new PluginDescriptionFile(name, "stand-in", BuiltinPlugin.class.getName()), new File("plugins", name), null);
        this.listeners = listeners;
    }

    @Override
    public void onEnable() {
        for (Listener listener : listeners) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
    }
}
