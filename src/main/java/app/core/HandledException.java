/*
 * Holds a Throwable with a handled flag stored as a volatile int (1 or 0), so the static
 * AtomicIntegerFieldUpdater can change it atomically; toString shows the class name and the cause.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledException {
    public final Throwable cause;
    private volatile int _handled;

    public HandledException(Throwable th, boolean z) {
        this.cause = th;
        this._handled = z ? 1 : 0;
    }

    /**
     * The updater finds _handled by its field name, so renaming that field makes class
     * initialisation fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledException.class, "_handled");

    public final boolean isHandled() {
        return this._handled != 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }

    // Default-argument form: bit 2 of the mask means the flag was omitted and defaults to false
    public HandledException(Throwable th, boolean z, int mask) {
        boolean handled = (mask & 2) != 0 ? false : z;
        this.cause = th;
        this._handled = handled ? 1 : 0;
    }
}
