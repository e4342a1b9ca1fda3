// Stand-in for BetonQuest: thrown when an id names no known object.
package pl.betoncraft.betonquest;

public class ObjectNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public ObjectNotFoundException(String message) {
        super(message);
    }
}
