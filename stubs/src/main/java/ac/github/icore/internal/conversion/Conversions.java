// Stand-in for the icore framework: converts stored or computed values to String, Integer, Double, Boolean or List.
package ac.github.icore.internal.conversion;

import java.util.ArrayList;
import java.util.List;

public final class Conversions {

    private Conversions() {
    }

    /**
     * Converts value to type. Null stays null, and a value that already has the type is returned
     * as it is. Text that is not a number is returned as it is for Integer and Double, and text
     * that is neither true nor false for Boolean.
     */
    public static Object covert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == Integer.class || type == int.class) {
            Number number = toNumber(value);
            return number == null ? value : number.intValue();
        }
        if (type == Double.class || type == double.class) {
            Number number = toNumber(value);
            return number == null ? value : number.doubleValue();
        }
        if (type == Boolean.class || type == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                return ((Number) value).doubleValue() != 0;
            }
            String text = value.toString().trim();
            return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false") ? Boolean.valueOf(text) : value;
        }
        if (type == List.class) {
            if (value instanceof List) {
                return value;
            }
            List<Object> list = new ArrayList<>();
            list.add(value);
            return list;
        }
        if (type.isInstance(value)) {
            return value;
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " to " + type.getName());
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String text = value.toString().trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return Double.parseDouble(text);
            } catch (NumberFormatException notANumber) {
                return null;
            }
        }
    }
}
