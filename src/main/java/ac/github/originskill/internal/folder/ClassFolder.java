/*
 * Reads every YAML file that Files.listFiles returns for the plugin's "classes" folder into one
 * static map, from each top-level key to its string list, and find looks keys up in that map. load
 * must run before find returns anything. A reload clears the map first, and a key repeated across
 * files keeps the last file's list.
 */
package ac.github.originskill.internal.folder;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.util.Files;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.configuration.file.YamlConfiguration;

public class ClassFolder {

    public static File dataFolder;
    public static Map<String, List<String>> map = new HashMap<>();

    public static Optional<List<String>> find(String key) {
        // An unknown key gives an empty Optional, not null.
        return Optional.ofNullable(map.get(key));
    }

    public static void load() {
        dataFolder = new File(OriginSkill.instance.getDataFolder(), "classes");
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
            // This runs only when the classes folder did not exist. It copies the bundled
            // "skills/Default.yml" into the data folder, and false means an existing copy is not
            // overwritten.
            OriginSkill.instance.saveResource("skills/Default.yml", false);
        }
        map.clear();
        Files.listFiles(dataFolder).forEach(file -> {
            YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
            for (String key : yamlConfiguration.getKeys(false)) {
                // A key whose value is not a list gives an empty list rather than being skipped.
                List<String> stringList = yamlConfiguration.getStringList(key);
                map.put(key, stringList);
            }
        });
    }
}
