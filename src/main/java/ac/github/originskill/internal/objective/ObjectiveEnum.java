/*
 * A single target of a skill line, reduced to the location it occupies.
 */
package ac.github.originskill.internal.objective;

import org.bukkit.Location;

public interface ObjectiveEnum {

     Location location();
}
