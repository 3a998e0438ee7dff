/*
 * A single shared constant: DEFAULT_EXPIRATION_MILLIS evaluates to 180000, computed through
 * TimeUnit so the unit is stated in the code.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {

    // 3 minutes in milliseconds.
    public static final long DEFAULT_EXPIRATION_MILLIS = TimeUnit.MINUTES.toMillis((long) 3);


}
