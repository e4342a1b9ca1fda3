/*
 * Compares an entry in the plugin's store with a configured value. The 'store' node itself always
 * fails and acts as parent for four children added on inject: equals, contains, greater and less.
 * Each child extends AbstractStoreNode, which fills the caster's name and, for players with
 * PlaceholderAPI enabled, placeholders into the raw line. It then reparses the line for key, type
 * and value, reads the stored entry and hands it to run.
 */
package ac.github.originskill.internal.condition.impl.store;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.internal.store.Store;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class StoreNode extends ConditionNode {

    public OriginSkill instance = OriginSkill.instance;

    ConditionNode equals = new AbstractStoreNode() {
        @Override
        boolean run(String key, Store.Type type, String value, Object result) {
            if (result instanceof List) {
                return false;
            }
            return result.toString().equalsIgnoreCase(value);
        }

        @Override
        public String key() {
            return "equals";
        }
    };

    ConditionNode contains = new AbstractStoreNode() {
        // A list needs an exact element; anything else is a case-sensitive substring test, so
        // stored "fireball" contains "fire".
        @Override
        boolean run(String key, Store.Type type, String value, Object result) {
            if (result instanceof List) {
                List<String> list = (List<String>) result;
                return list.contains(value);
            }
            return result.toString().contains(value);
        }

        @Override
        public String key() {
            return "contains";
        }
    };

    ConditionNode greater = new AbstractStoreNode() {
        // Passes when the configured number is larger than the stored one: value 10 with stored 7
        // gives 10 - 7 = 3 > 0, true. Text that does not parse as a number, or a null entry,
        // fails.
        @Override
        boolean run(String key, Store.Type type, String value, Object result) {
            try {
                double configured = Double.parseDouble(value);
                double stored = Double.parseDouble(result.toString());
                return configured - stored > 0;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public String key() {
            return "greater";
        }
    };

    ConditionNode less = new AbstractStoreNode() {
        // Passes when the configured number is smaller than the stored one: value 5 with stored 7
        // gives -2 < 0, true. Equal numbers fail here and in greater.
        @Override
        boolean run(String key, Store.Type type, String value, Object result) {
            try {
                double configured = Double.parseDouble(value);
                double stored = Double.parseDouble(result.toString());
                return configured - stored < 0;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public String key() {
            return "less";
        }
    };

    @Override
    public void onInject() {
        super.onInject();
        // find takes the first child whose key matches, so order matters only for duplicate keys.
        this.addNodes(this.contains, equals, this.greater, this.less);
    }

    @Override
    public boolean screen(Wrapper wrapper) {
        return false;
    }

    @Override
    public String key() {
        return "store";
    }

    public static abstract class AbstractStoreNode extends ConditionNode {

        abstract boolean run(String key, Store.Type type, String value, Object result);

        @Override
        public boolean screen(Wrapper wrapper) {
            StringLineConfig config = wrapper.config;
            Entity entity = wrapper.entity;
            // Substitution runs on the raw line before parsing, so placeholders can fill in key,
            // type or value.
            String line = config.line;
            // Without an entity the line is parsed as written.
            if(entity != null){
                line = config.line.replace("{caster}", entity.getName());
                if (entity instanceof Player && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    line = PlaceholderAPI.setPlaceholders(((OfflinePlayer) entity), line);
                }
            }
            // A fresh config is parsed because the substituted text can differ from what
            // wrapper.config already holds.
            StringLineConfig lineConfig = new StringLineConfig().parse(line);
            String key = lineConfig.getString("key");
            String typeString = lineConfig.getString("type");
            String value = lineConfig.getString("value");
            try {
                // valueOf needs the exact constant name and throws on null or unknown text. That
                // error, or one from the store lookup or run, prints a trace and fails.
                Store.Type type = Store.Type.valueOf(typeString);
                Object o = OriginSkill.instance.store.get(key, type);
                return run(key, type, value, o);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

}
