/*
 * Cuts a string from the first start char up to, but not including, the first end char.
 */
package ac.github.originskill.util;

public class StringUtils {

    public static String substring(String s, char start, char end) {
        if (s.equals("")) {
            return s;
        }

        // For example, "a(b)c" with '(' and ')' gives "(b". A missing char makes substring throw.
        return s.substring(s.indexOf(start), s.indexOf(end));
    }
}
