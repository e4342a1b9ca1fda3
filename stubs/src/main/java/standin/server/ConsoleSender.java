// Stand-in server: the console as a command sender; it has every permission.
package standin.server;

import org.bukkit.command.ConsoleCommandSender;

final class ConsoleSender implements ConsoleCommandSender {

    @Override
    public void sendMessage(String message) {
        StandInServer.print("[msg -> CONSOLE] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public void setOp(boolean value) {
        throw new UnsupportedOperationException("Cannot change operator status of server console");
    }

    @Override
    public boolean hasPermission(String name) {
        // This grants even permissions that default to false, which a real console does not hold.
        return true;
    }
}
