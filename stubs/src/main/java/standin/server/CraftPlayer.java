// Stand-in server: a player joined from the console; what reaches him is printed as a console line.
package standin.server;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftPlayer extends CraftLivingEntity implements Player {

    private final String name;
    private final Map<String, Boolean> permissions = new ConcurrentHashMap<>();
    private final CraftInventory inventory;
    private volatile boolean op;
    private volatile InventoryView openView;

    public CraftPlayer(CraftWorld world, String name, Location location) {
        super(world, EntityType.PLAYER, location);
        this.name = name;
        this.inventory = new CraftInventory(this, 36, "Inventory");
    }

    @Override
    public String label() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.print("[msg -> " + name + "] " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        op = value;
    }

    /** A permission set by the console wins; otherwise ops have it and others don't. */
    @Override
    public boolean hasPermission(String permission) {
        // A permission the console never set falls back to op status even when a plug-in's
        // plugin.yml declares another default; Bukkit would use that declared default.
        return permissions.getOrDefault(permission, op);
    }

    void setPermission(String permission, boolean value) {
        permissions.put(permission, value);
    }

    @Override
    protected void died() {
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    /** A line starting with "/" runs a command; other text is chat, as the chat verb sends it. */
    @Override
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            // The command runs with no PlayerCommandPreprocessEvent, which Bukkit fires first for
            // a command line a player types.
            Bukkit.dispatchCommand(this, msg.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, this, msg, new HashSet<>(Bukkit.getOnlinePlayers()));
        Bukkit.getPluginManager().callEvent(event);
        showChat(event);
    }

    static void showChat(AsyncPlayerChatEvent event) {
        if (event.isCancelled()) {
            StandInServer.print("[chat] cancelled: " + event.getPlayer().getName() + ": " + event.getMessage());
        } else {
            // The first format argument is the plain name, where Bukkit passes the display name.
            StandInServer.print("[chat] " + String.format(event.getFormat(), event.getPlayer().getName(), event.getMessage()));
        }
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        StandInServer.print("[sound -> " + name + "] " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        StandInServer.print("[title -> " + name + "] " + title + " | " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                StandInServer.print("[" + position.name().toLowerCase().replace("_", "") + " -> " + name + "] " + BaseComponent.toPlainText(components));
            }
        };
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        InventoryView view = new CraftInventoryView((CraftInventory) inventory, this.inventory, this);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            StandInServer.print("[inventory -> " + name + "] opening '" + inventory.getTitle() + "' cancelled");
            return null;
        }
        openView = view;
        StandInServer.print("[inventory -> " + name + "] open '" + inventory.getTitle() + "' size " + inventory.getSize());
        return view;
    }

    @Override
    public InventoryView getOpenInventory() {
        // With nothing opened, the top of this view is the player's own inventory, not the
        // crafting grid that Bukkit gives there.
        return openView != null ? openView : new CraftInventoryView(inventory, inventory, this);
    }

    boolean hasOpenInventory() {
        return openView != null;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
