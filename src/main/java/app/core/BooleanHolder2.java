/*
 * Wraps a mutable, serializable boolean; toString gives its value as "true" or "false".
 */
package app.core;

import java.io.Serializable;

public final class BooleanHolder2 implements Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
