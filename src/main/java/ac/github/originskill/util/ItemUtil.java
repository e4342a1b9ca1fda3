/*
 * Declares a utility class that has no members.
 */
package ac.github.originskill.util;

public class ItemUtil {
}
