// Stand-in for the icore framework: one sub command of a CommandAdapter.
package ac.github.icore.internal.command;

import org.bukkit.command.CommandSender;

public abstract class SubCommandAdapter {

    private final String command;
    private final String usage;
    private final String description;
    private final int order;

    /**
     * usage may be null; order sorts the help lines, lowest first.
     */
    public SubCommandAdapter(String command, String usage, String description, int order) {
        this.command = command;
        this.usage = usage;
        this.description = description;
        this.order = order;
    }

    /**
     * args[0] is the sub command's name, the sub command's own arguments follow.
     */
    public abstract boolean execute(CommandSender commandSender, String[] args);

    public String getCommand() {
        return command;
    }

    public String getUsage() {
        return usage;
    }

    public String getDescription() {
        return description;
    }

    public int getOrder() {
        return order;
    }
}
