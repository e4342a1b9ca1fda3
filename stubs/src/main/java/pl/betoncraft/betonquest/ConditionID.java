// Stand-in for BetonQuest: the id of a condition, checked against the known conditions.
package pl.betoncraft.betonquest;

import pl.betoncraft.betonquest.config.ConfigPackage;

public class ConditionID {

    private final String identifier;

    /** Conditions are not split into packages here, so pack is not used (the hook passes null). */
    public ConditionID(ConfigPackage pack, String identifier) throws ObjectNotFoundException {
        if (identifier == null || !BetonQuest.isKnown(identifier)) {
            throw new ObjectNotFoundException("Condition '" + identifier + "' is not defined");
        }
        this.identifier = identifier;
    }

    public String getBaseID() {
        return identifier;
    }
}
