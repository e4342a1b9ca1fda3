// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {

    public static List<Command> parse(Plugin plugin) {
        List<Command> pluginCmds = new ArrayList<>();
        for (String name : plugin.getDescription().getCommands().keySet()) {
            pluginCmds.add(new PluginCommand(name, plugin));
        }
        return pluginCmds;
    }
}
