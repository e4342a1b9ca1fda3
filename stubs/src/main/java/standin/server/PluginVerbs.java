// Stand-in server's console verbs for the hooked plug-ins (PlaceholderAPI, BetonQuest, MythicMobs, SX-Attribute, UmbrellaAttribute).
package standin.server;

import java.util.Arrays;

import ac.github.origin.internal.item.ItemFactory;

import github.saukiya.sxattribute.SXAttribute;

import io.lumine.xikage.mythicmobs.MythicMobs;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pl.betoncraft.betonquest.BetonQuest;

/** One method per verb; args are the words after the verb. Each prints one console line. */
public final class PluginVerbs {

    private PluginVerbs() {
    }

    /** papi NAME TEXT...: prints the text with the player's placeholders set. */
    public static void papi(String[] args) {
        if (args.length < 2) {
            StandInServer.print("usage: papi <name> <text>");
            return;
        }
        Player player = player("papi", args[0]);
        if (player != null) {
            StandInServer.print(PlaceholderAPI.setPlaceholders(player, rest(args, 1)));
        }
    }

    /** bq NAME CONDITION true|false: sets a BetonQuest condition for the player. */
    public static void bq(String[] args) {
        if (args.length != 3 || !(args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("false"))) {
            StandInServer.print("usage: bq <name> <condition id> <true|false>");
            return;
        }
        Player player = player("bq", args[0]);
        if (player != null) {
            boolean value = Boolean.parseBoolean(args[2]);
            BetonQuest.setCondition(player.getUniqueId().toString(), args[1], value);
            StandInServer.print("[BetonQuest] condition " + args[1] + " is " + value + " for " + player.getName());
        }
    }

    /** mythic WHO NAME: makes the entity (a player's name or an entity id) a mob of that type. */
    public static void mythic(String[] args) {
        if (args.length != 2) {
            StandInServer.print("usage: mythic <who> <internal name>");
            return;
        }
        Entity entity = StandInServer.entity(args[0]);
        if (entity == null) {
            StandInServer.print("mythic: no entity " + args[0]);
            return;
        }
        MythicMobs.inst().getMobManager().setMythicMob(entity, args[1]);
        StandInServer.print("[MythicMobs] " + args[0] + " is now a mob of type " + args[1]);
    }

    /** sx NAME ITEM-NAME...: tags the player's main-hand item with an SX-Attribute item name. */
    public static void sx(String[] args) {
        if (args.length < 2) {
            StandInServer.print("usage: sx <name> <item name>");
            return;
        }
        ItemStack item = mainHand("sx", args[0]);
        if (item != null) {
            String name = rest(args, 1);
            SXAttribute.getNMSBase().setNBT(item, "SX-Attribute-Name", name);
            StandInServer.print("[SX-Attribute] " + args[0] + "'s " + item.getType() + " is now item " + name);
        }
    }

    /** ua-key NAME KEY: tags the player's main-hand item with an UmbrellaAttribute item key. */
    public static void uaKey(String[] args) {
        if (args.length != 2) {
            StandInServer.print("usage: ua-key <name> <item key>");
            return;
        }
        ItemStack item = mainHand("ua-key", args[0]);
        if (item != null) {
            ItemFactory.instance().setItemStackKey(item, args[1]);
            StandInServer.print("[UmbrellaAttribute] " + args[0] + "'s " + item.getType() + " now has key " + args[1]);
        }
    }

    /** The online player of that name; prints what was wrong and gives null when there is none. */
    private static Player player(String verb, String name) {
        Player player = StandInServer.player(name);
        if (player == null) {
            StandInServer.print(verb + ": no player " + name);
        }
        return player;
    }

    /** The player's main-hand item; prints what was wrong and gives null when there is none. */
    private static ItemStack mainHand(String verb, String name) {
        Player player = player(verb, name);
        if (player == null) {
            return null;
        }
        ItemStack item = player.getEquipment().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            StandInServer.print(verb + ": " + name + " holds nothing in the main hand");
            return null;
        }
        return item;
    }

    private static String rest(String[] args, int from) {
        return String.join(" ", Arrays.copyOfRange(args, from, args.length));
    }
}
