/*
 * Defines named text transformers and a parser that turns {key:value} blocks in a string into a
 * tree of Config nodes. Config.parse builds the tree, and format works from the innermost blocks
 * outward: the output of each child is put back in place of its block, and the finished text goes
 * to the transformer registered under the node's key. Transformers join the shared list in
 * InternalScriptManager through register(), and format looks them up there by name.
 */
package ac.github.originskill.internal.script.internal;

import ac.github.originskill.internal.skill.Skill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.bukkit.entity.Entity;

public interface InternalScript {

    /**
     * Receives the text of one block after its nested blocks have been replaced, and returns the
     * text that takes the block's place.
     */
    String execute(Entity caster, Skill.SkillWrapper wrapper, String string);

    String name();

    /**
     * Adds to the shared list; reaching that list first runs InternalScriptManager's static setup,
     * so the built-in scripts always come before any added here.
     */
    default void register() {
        InternalScriptManager.internalScripts.add(this);
    }

    /**
     * key names the transformer, value is the text after the first colon, string is the whole text
     * between the braces and marks where the block sits in its parent's value, and list holds the
     * blocks nested in value.
     */
    class Config {
        public String key;
        public String value;
        public String string;
        public List<Config> list;

        public Config(String key, String value, String string, Config... configs) {
            this(key, value, string, new ArrayList<>(Arrays.asList(configs)));
        }

        public Config(String key, String value, String string) {
            this(key, value, string, new ArrayList<>());
        }

        public Config(String key, String value, String string, List<Config> list) {
            this.key = key;
            this.value = value;
            this.string = string;
            this.list = list;
        }

        public String format(Entity caster, Skill.SkillWrapper wrapper) {
            String s = value;
            for (Config config : list) {
                String format = config.format(caster, wrapper);
                // Braces are put back around the child's string to find it in value; identical
                // blocks are all replaced by the first one's result.
                s = s.replace("{" + config.string + "}", format);
            }
            // A key with no registered transformer, matched ignoring case, leaves the resolved
            // text as it is.
            Optional<InternalScript> optional = InternalScriptManager.filter(key);
            if (optional.isPresent()) {
                InternalScript internalScript = optional.get();
                return internalScript.execute(caster, wrapper, s);
            } else {
                return s;
            }
        }

        // Collects the top-level {key:value} blocks, parsing nested blocks inside each value recursively
        public static List<Config> parse(String string) {
            int index = -1;
            int endIndex = -1;
            int depth = 0;
            char[] chars = string.toCharArray();
            List<Config> list = new ArrayList<>();
            for (int i = 0; i < chars.length; i++) {
                char aChar = chars[i];
                // The first '{' marks where the block's text starts; each '{' after it only raises
                // the nesting depth.
                if (aChar == '{') {
                    if (index == -1) {
                        index = i + 1;
                    } else {
                        depth++;
                    }
                } else if (aChar == '}') {
                    // A '}' closes a nested brace while depth is above zero, ends the open block
                    // at depth zero, and is ignored when no block is open.
                    if (depth != 0) {
                        depth--;
                    } else if (index != -1) {
                        endIndex = i;
                    }
                }
                // For "{papi:%hp%{script:file:a.js}}" the inner braces raise and lower depth, so
                // the block ends at the last '}', giving key papi, value "%hp%{script:file:a.js}"
                // and one child with key script; a '{' that is never closed gives nothing.
                if (depth == 0 && index != -1 && endIndex != -1) {
                    String substring = string.substring(index, endIndex);
                    String key = substring.split(":", -1)[0];
                    // A block without ':' (like {target}) is no script and stays as written. Later
                    // colons stay in the value, so "{script:file:a.js}" has key "script" and value
                    // "file:a.js".
                    if (substring.contains(":")) {
                        String value = substring.substring(key.length() + 1);
                        Config config = new Config(key, value, substring, Config.parse(value));
                        list.add(config);
                    }
                    // Resetting lets the scan pick up the next top-level block in the string.
                    index = -1;
                    endIndex = -1;
                }
            }
            return list;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", string='" + string + '\'' +
                    ", list=" + list +
                    '}';
        }
    }
}
