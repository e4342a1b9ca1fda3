// Stand-in for the icore framework: a YAML file in the plug-in's data folder, copied from the plug-in's resource.
package ac.github.icore.internal.yaml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class YamlConfig {

    private final String file;
    private final Plugin plugin;
    private final File dataFile;
    private YamlConfiguration config;

    public YamlConfig(String file, Plugin plugin) {
        this.file = file;
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), file);
    }

    /**
     * Copies the plug-in's resource of the same name when the file is missing, or always when
     * replace is true, then loads the file. Without such a resource the file is loaded as it is
     * (empty when missing).
     */
    public void onLoad(boolean replace) {
        if (replace || !dataFile.exists()) {
            if (hasResource()) {
                plugin.saveResource(file, true);
            } else {
                plugin.getLogger().warning("No resource " + file + " in " + plugin.getName());
            }
        }
        config = YamlConfiguration.loadConfiguration(dataFile);
    }

    private boolean hasResource() {
        try (InputStream in = plugin.getResource(file)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(dataFile);
        }
        return config;
    }

    public void save() {
        try {
            getConfig().save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not save " + dataFile, e);
        }
    }
}
