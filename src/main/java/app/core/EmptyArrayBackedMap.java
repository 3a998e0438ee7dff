/*
 * Supplies one shared ArrayBackedMap, as instance, built over EmptyValues.EMPTY with a count
 * argument of zero.
 */
package app.core;

public class EmptyArrayBackedMap extends ArrayBackedMap<Object, Object> {
    public static final EmptyArrayBackedMap instance = new EmptyArrayBackedMap();

    public EmptyArrayBackedMap() {
        super(EmptyValues.EMPTY, 0);
    }
}
