/*
 * Parses an option line such as {damage=5;tags=[a,b]} into a map from keys to String or String[]
 * values, then reads them back as typed values. Before parsing, quoted parts are unquoted and
 * their characters converted through SkillSymbolCovert, and every stored value passes through
 * format, which converts them back. A line without = becomes a single value under DEFAULT, which a
 * null or empty path reaches. Typed getters take the stored value or the default, call toString on
 * it and parse the result.
 */
package ac.github.originskill.internal.skill.config;

import ac.github.originskill.internal.covert.SkillSymbolCovert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StringLineConfig extends HashMap<String, Object> {

    /**
     * This is the key for a line holding one bare value, and isDef marks that case.
     */
    public static final String DEFAULT = "=====default";

    /**
     * Holds the line after serializeQuoted, which is the text a SkillConfig parses again for each
     * cast.
     */
    public String line;
    public boolean isDef = false;
    
    public String getString(String path, String def) {
        // A missing key with a null def gives null.
        return def == null && !containsKey(effectiveKey(path)) ? null : get(path, def).toString();
    }

    public String getString(String path) {
        return getString(path, "");
    }

    public Object get(String key, Object def) {
        return getOrDefault(effectiveKey(key), def);
    }

    /**
     * A stored value that does not parse as the number type throws NumberFormatException.
     * getBoolean instead returns false for anything but "true", ignoring case.
     */
    public int getInt(String path, int def) {
        return Integer.parseInt(get(path, def).toString());
    }

    public long getLong(String path, long def) {
        return Long.parseLong(get(path, def).toString());
    }

    public float getFloat(String path, float def) {
        return Float.parseFloat(get(path, def).toString());
    }

    public boolean getBoolean(String path, boolean def) {
        return Boolean.parseBoolean(get(path, def).toString());
    }

    public double getDouble(String path, double def) {
        return Double.parseDouble(get(path, def).toString());
    }

    public List<String> getStringList(String path, List<String> def) {
        return getList(path, def, String.class);
    }

    public List<Integer> getIntegerList(String path, List<Integer> def) {
        return getList(path, def, Integer.class);
    }

    public List<Boolean> getBooleanList(String path, List<Boolean> def) {
        return getList(path, def, Boolean.class);
    }
    
    public List<Long> getLongList(String path, List<Long> def) {
        return getList(path, def, Long.class);
    }

    public List<Double> getDoubleList(String path, List<Double> def) {
        return getList(path, def, Double.class);
    }
    
    public StringLineConfig parse(String string) {
        string = serializeQuoted(string);
        line = string;
        // An empty line or {} leaves the map empty but still records line.
        if (string.equalsIgnoreCase("") || string.equalsIgnoreCase("{}")) return this;
        // One leading { and one trailing } are removed, each checked on its own.
        if (string.charAt(0) == '{') string = string.substring(1);
        if (string.charAt(string.length() - 1) == '}') string = string.substring(0, string.length() - 1);
        if (string.contains("=")) {
            // Only the whole string is trimmed, so in "a=1; b=2" the second key is " b", space
            // included.
            String[] split = string.trim().split(";");
            for (String s : split) {
                String[] strings = s.split("=");
                // The value is everything after the first =, so "k=a=b" stores key k with value
                // "a=b".
                put(strings[0], value(s.substring(strings[0].length() + 1)));
            }
        } else {
            // For example, "{5}" stores "5" under DEFAULT, so getInt(null, 0) returns 5.
            put(DEFAULT, value(string.trim()));
            isDef = true;
        }
        return this;
    }

    // drops the quotes and serializes the symbols inside each quoted segment
    public static String serializeQuoted(String string) {
        StringBuilder builder = new StringBuilder();
        char[] chars = string.toCharArray();
        int start = -1;
        for (int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            // Tracing "a 'b c' d": the characters outside quotes are copied as they are, "b c" is
            // converted character by character, and the quotes themselves are never copied. An
            // unmatched quote leaves start set, so the rest of the line is dropped.
            if (aChar == '\'') {
                if (start != -1) {
                    String substring = string.substring(start, i);
                    char[] array = substring.toCharArray();
                    for (int j = 0; j < array.length; j++) {
                        Character character = SkillSymbolCovert.instance.covert(new SkillSymbolCovert.Serialize(array[j]));
                        // A null from covert leaves the character as it is.
                        if (character != null) array[j] = character;
                    }
                    builder.append(String.valueOf(array));
                    start = -1;
                } else start = i + 1;
            } else if (start == -1) builder.append(aChar);
        }
        return builder.toString();
    }

    private Object value(String string) {
        // Only a value that starts with [ and whose first ] is its last character becomes an
        // array. Elements split on commas are not trimmed, so "[a, b]" gives "a" and " b".
        if (string.indexOf("[") == 0 && string.indexOf("]") == string.length() - 1) {
            String[] split = string.substring(1, string.length() - 1).split(",");
            String[] strings = new String[split.length];
            for (int i = 0; i < split.length; i++) strings[i] = format(split[i]);
            return strings;
        } return format(string);
    }

    // restores the symbols serialized by serializeQuoted
    public static String format(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            Character character = SkillSymbolCovert.instance.covert(new SkillSymbolCovert.DeSerialize(chars[i]));
            if (character != null) chars[i] = character;
        } return String.valueOf(chars);
    }
    
    public <T> List<T> getList(String key, List<T> def, Class<?> clazz) {
        // Only null maps to DEFAULT here, unlike effectiveKey, which also maps "".
        key = key == null ? DEFAULT : key;
        // A missing key returns def untouched.
        if (containsKey(key)) {
            Object result = get(key);
            // Bracketed values are String[]. A String list copies the elements as they are, and
            // other types parse each element through format.
            if (!(result instanceof String)) {
                T[] strings = (T[]) result;
                if (clazz.equals(String.class)) {
                    List<T> list = new ArrayList<>();
                    Collections.addAll(list, strings);
                    return list;
                } else {
                    ArrayList<T> values = new ArrayList<>();
                    for (int i = 0; i < strings.length; i++) values.add(format(strings[i], clazz));
                    return values;
                }
            } else {
                // A single string value is written into def itself. If def is empty the value is
                // added to it; otherwise it replaces every element, so def [1, 2] with stored "7"
                // returns [7, 7]. In this case def must be mutable.
                T format = format(result, clazz);
                if (def.isEmpty()) def.add(format);
                else for (int i = 0; i < def.size(); i++) def.set(i, format);
            }
        } return def;
    }

    public <T> T format(Object any, Class<?> clazz) {
        Object value = any;
        // Parses toString into the boxed type named by clazz. Any other class, String included,
        // returns the input as it is, and the cast to T is unchecked.
        if (Integer.class.equals(clazz)) value = Integer.parseInt(any.toString());
        else if (Boolean.class.equals(clazz)) value = Boolean.parseBoolean(any.toString());
        else if (Short.class.equals(clazz)) value = Short.parseShort(any.toString());
        else if (Long.class.equals(clazz)) value = Long.parseLong(any.toString());
        else if (Float.class.equals(clazz)) value = Float.parseFloat(any.toString());
        else if (Double.class.equals(clazz)) value = Double.parseDouble(any.toString());
        return (T) value;
    }

    // a null or empty path maps to the default key
    public String effectiveKey(String path) {
        return path == null || path.equals("") ? DEFAULT : path;
    }
}
