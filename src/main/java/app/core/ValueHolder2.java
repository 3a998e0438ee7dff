/*
 * Serializable mutable box for one value; toString prints the value, or "null" when it is unset.
 */
package app.core;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class ValueHolder2<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
