package app.core;

import java.util.logging.Logger;

/**
 * NONE is a compile-time constant, so reading it does not run the static block.
 */
public final class Flags {
    public static final int NONE = 0;

    static {
        // Looks up the class logger; the result is not kept.
        Logger.getLogger(Flags.class.getName());
    }
}
