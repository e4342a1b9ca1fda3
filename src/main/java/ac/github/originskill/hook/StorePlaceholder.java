/*
 * Exposes stored values through PlaceholderAPI under the "os-store" identifier, registering itself
 * as soon as it is constructed.
 */
package ac.github.originskill.hook;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.store.Store;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class StorePlaceholder extends PlaceholderExpansion {

    public StorePlaceholder() {
        register();
    }

    @Override
    public String getIdentifier() {
        return "os-store";
    }

    @Override
    public String getAuthor() {
        return "SkillDev";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {

        // Parameters take the form key:type or key:type:default, with {name} and {uuid} replaced
        // first; for player Steve, "coins_{name}:X:0" gives key "coins_Steve", type "X" and
        // default "0".
        String replace = params
                .replace("{name}", player.getName())
                .replace("{uuid}", player.getUniqueId().toString());

        String[] split = replace.split(":");
        String key = split[0];
        // Without a type part the lookup below fails and gives "error".
        String type = split.length > 1 ? split[1] : "";
        // The default is read only when there are exactly three parts, so four or more parts also
        // leave it at "undefined".
        String def = split.length == 3 ? split[2] : "undefined";

        try {
            // valueOf needs the exact constant name, so a type written in the wrong case ends in
            // the catch and yields "error".
            Store.Type dataType = Store.Type.valueOf(type);
            return String.valueOf(OriginSkill.instance.store.get(key, dataType, def));
        } catch (Exception exception) {
            System.out.println("错误的PAPI格式 " + params + ".");
            exception.printStackTrace();
            return "error";
        }
    }
}
