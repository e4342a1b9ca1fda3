// Stand-in for the icore framework: executor of a plug-in command that dispatches to sub commands.
package ac.github.icore.internal.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class CommandAdapter implements CommandExecutor {

    private final Plugin plugin;
    private final CommandAdapterMessage message;
    private final List<SubCommandAdapter> subCommands = new ArrayList<>();

    /**
     * Becomes the executor of the command name, which the plug-in declares in its plugin.yml.
     */
    public CommandAdapter(Plugin plugin, CommandAdapterMessage message, String name) {
        this.plugin = plugin;
        this.message = message;
        PluginCommand command = ((JavaPlugin) plugin).getCommand(name);
        if (command == null) {
            plugin.getLogger().warning("Command " + name + " is not declared in plugin.yml of " + plugin.getName());
        } else {
            command.setExecutor(this);
        }
    }

    public void registerSub(SubCommandAdapter... subCommands) {
        this.subCommands.addAll(Arrays.asList(subCommands));
    }

    /**
     * Permission a sender needs to run the sub command.
     */
    public String getPermission(SubCommandAdapter subCommand) {
        return plugin.getName().toLowerCase(Locale.ROOT) + ".command." + subCommand.getCommand();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        SubCommandAdapter subCommand = args.length == 0 ? null : find(args[0]);
        if (subCommand == null) {
            sendHelp(sender, label);
            return true;
        }
        String permission = getPermission(subCommand);
        if (!sender.hasPermission(permission)) {
            sender.sendMessage(message.noPermission.replace("{permission}", permission));
            return true;
        }
        String[] subArgs = args.clone();
        subArgs[0] = subCommand.getCommand();
        subCommand.execute(sender, subArgs);
        return true;
    }

    private SubCommandAdapter find(String command) {
        for (SubCommandAdapter subCommand : subCommands) {
            if (subCommand.getCommand().equalsIgnoreCase(command)) {
                return subCommand;
            }
        }
        return null;
    }

    private void sendHelp(CommandSender sender, String label) {
        sender.sendMessage(message.helpHeader.replace("{command}", label));
        List<SubCommandAdapter> sorted = new ArrayList<>(subCommands);
        sorted.sort(Comparator.comparingInt(SubCommandAdapter::getOrder));
        for (SubCommandAdapter subCommand : sorted) {
            String usage = subCommand.getUsage() == null ? "" : subCommand.getUsage();
            String description = subCommand.getDescription() == null ? "" : subCommand.getDescription();
            sender.sendMessage(message.helpFormat
                    .replace("{command}", label)
                    .replace("{sub}", subCommand.getCommand())
                    .replace("{usage}", usage)
                    .replace("{description}", description));
        }
    }

    /**
     * Texts of the command's replies, read from the plug-in's config.
     */
    public static class CommandAdapterMessage {

        private final String noPermission;
        private final String helpHeader;
        private final String helpFormat;

        public CommandAdapterMessage(FileConfiguration config) {
            this.noPermission = read(config, "CommandMessage.no-permission", "你没有权限: {permission}");
            this.helpHeader = read(config, "CommandMessage.help-header", "====== /{command} ======");
            this.helpFormat = read(config, "CommandMessage.help-format", "/{command} {sub} {usage} - {description}");
        }

        /**
         * The value from the file or its defaults (the plug-in's own config.yml), else def.
         */
        private static String read(FileConfiguration config, String key, String def) {
            String value = config.getString(key);
            return value == null ? def : value;
        }
    }
}
