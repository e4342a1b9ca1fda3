// Stand-in for the icore framework: a map of named values with typed getters.
package ac.github.icore.internal.container;

import java.util.LinkedHashMap;
import java.util.Map;

public class Param {

    private final Map<String, Object> map = new LinkedHashMap<>();

    public static Param of(Map<?, ?> map) {
        Param param = new Param();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                param.add(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return param;
    }

    public static Param newInstance() {
        return new Param();
    }

    public Param add(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Object get(String key) {
        return map.get(key);
    }

    /**
     * Returns the group stored under key: a Param as it is, a map wrapped in a new Param, and
     * null for anything else.
     */
    public Param getParam(String key) {
        Object value = map.get(key);
        if (value instanceof Param) {
            return (Param) value;
        }
        if (value instanceof Map) {
            return of((Map<?, ?>) value);
        }
        return null;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        Object value = map.get(key);
        return value == null ? def : value.toString();
    }

    /**
     * Reads numbers and numeric text; a missing value or text that is not a number gives def.
     */
    public Long getLong(String key, Long def) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return def;
        }
        String text = value.toString().trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException ignored) {
                return def;
            }
        }
    }
}
