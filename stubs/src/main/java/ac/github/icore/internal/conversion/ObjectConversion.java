// Stand-in for the icore framework: converts one value into another type.
package ac.github.icore.internal.conversion;

public interface ObjectConversion<T> {

    T covert(Object o);
}
