/*
 * Abstract float getter and setter on a T; the constructor ignores its name.
 */
package app.core;

public abstract class FloatAccessor<T> {
    public FloatAccessor(String name) {
    }

    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);
}
