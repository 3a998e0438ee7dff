/*
 * Work marker that also reports a runtime Class through getType.
 */
package app.core;

public interface TypeProvider extends WorkMarker {
    Class<?> getType();
}
