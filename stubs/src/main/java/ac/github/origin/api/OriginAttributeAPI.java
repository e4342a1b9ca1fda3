// Stand-in for UmbrellaAttribute: its API object, reading attribute lines into an Information.
package ac.github.origin.api;

import java.util.List;

import ac.github.origin.internal.base.Information;

public class OriginAttributeAPI {

    /** Called as OriginAttributeAPI.Companion.loadList(...), the shape of a Kotlin companion object. */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Reads lines such as "damage: 5" or "defense: -2.5" (name, colon, number). Names ignore
         * case, the same name twice adds up, and lines that are not of that form are skipped.
         */
        public Information loadList(List<String> lines) {
            Information information = new Information();
            if (lines == null) {
                return information;
            }
            for (String line : lines) {
                int colon = line == null ? -1 : line.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim();
                try {
                    double value = Double.parseDouble(line.substring(colon + 1).trim());
                    if (!name.isEmpty()) {
                        information.add(name, value);
                    }
                } catch (NumberFormatException e) {
                    // not an attribute line
                }
            }
            return information;
        }
    }
}
