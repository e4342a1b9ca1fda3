// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {

    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Map<String, Object>> commands;
    private final List<String> depend;
    private final List<String> softDepend;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = (Map<String, Object>) new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        // A missing key becomes the text "null" instead of failing, while Bukkit throws
        // InvalidDescriptionException when name, main or version is absent.
        this.name = String.valueOf(map.get("name"));
        this.main = String.valueOf(map.get("main"));
        this.version = String.valueOf(map.get("version"));
        this.commands = map.get("commands") == null ? Collections.emptyMap() : (Map<String, Map<String, Object>>) map.get("commands");
        this.depend = map.get("depend") == null ? Collections.emptyList() : (List<String>) map.get("depend");
        this.softDepend = map.get("softdepend") == null ? Collections.emptyList() : (List<String>) map.get("softdepend");
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        // The name is taken as given, while Bukkit checks its characters and turns spaces into
        // underscores.
        this.name = pluginName;
        this.version = pluginVersion;
        this.main = mainClass;
        this.commands = Collections.emptyMap();
        this.depend = Collections.emptyList();
        this.softDepend = Collections.emptyList();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    public String getFullName() {
        return name + " v" + version;
    }
}
