/*
 * PhysicsAnimation over an object's property that starts with no spring force and with
 * minVisibleValue set to Float.MAX_VALUE.
 */
package app.core;

public final class SpringState extends PhysicsAnimation<SpringState> {
    public SpringConfig force = null;
    public float minVisibleValue = Float.MAX_VALUE;

    public <K> SpringState(K object, FloatAccessor<K> property) {
        super(object, property);
    }
}
