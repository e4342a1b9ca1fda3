// Stand-in for UmbrellaAttribute: a set of attribute values, such as damage and defense.
package ac.github.origin.internal.base;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Information {

    /** Attribute name (lower case) to value. */
    private final Map<String, Double> values = new ConcurrentHashMap<>();

    /** The attribute's value; 0 when it is not set. */
    public double get(String name) {
        return values.getOrDefault(name.toLowerCase(Locale.ROOT), 0D);
    }

    /** Adds to the attribute's value. */
    public void add(String name, double value) {
        values.merge(name.toLowerCase(Locale.ROOT), value, Double::sum);
    }

    /** Adds each of the other's values into this one. */
    public void merge(Information other) {
        other.values.forEach(this::add);
    }
}
