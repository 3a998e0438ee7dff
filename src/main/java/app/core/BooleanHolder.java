/*
 * Mutable box around one boolean, so a flag can be shared and updated.
 */
package app.core;

public final class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
