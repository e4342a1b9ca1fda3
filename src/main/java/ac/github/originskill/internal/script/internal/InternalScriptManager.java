/*
 * Holds the registry of text transformers, seeded with the papi, script and caster built-ins when
 * the class is first used.
 */
package ac.github.originskill.internal.script.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class InternalScriptManager {
    public static List<InternalScript> internalScripts = new ArrayList<>();

    static {
        new PlaceholderInternalScript().register();
        new ScriptInternalScript().register();
        new CasterInternalScript().register();
    }

    /**
     * The first name matching ignoring case wins, so earlier entries shadow later duplicates.
     */
    public static Optional<InternalScript> filter(String key) {
        return internalScripts.stream().filter(internalScript -> internalScript.name().equalsIgnoreCase(key)).findFirst();
    }
}
