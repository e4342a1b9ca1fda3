// Stand-in for BetonQuest: conditions are true/false values set per player from the console.
package pl.betoncraft.betonquest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BetonQuest {

    /** Condition id to (player id to value). A condition is known once it has any entry. */
    private static final Map<String, Map<String, Boolean>> CONDITIONS = new ConcurrentHashMap<>();

    private BetonQuest() {
    }

    /** Whether the condition holds for the player; false for a player it was never set for. */
    public static boolean condition(String playerID, ConditionID conditionID) {
        Map<String, Boolean> values = CONDITIONS.get(conditionID.getBaseID());
        return values != null && values.getOrDefault(playerID, false);
    }

    /** Sets a condition's value for one player, making the condition known. */
    public static void setCondition(String playerID, String conditionID, boolean value) {
        CONDITIONS.computeIfAbsent(conditionID, id -> new ConcurrentHashMap<>()).put(playerID, value);
    }

    static boolean isKnown(String conditionID) {
        return CONDITIONS.containsKey(conditionID);
    }
}
