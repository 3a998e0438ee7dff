/*
 * Holds one constant flag, true when the device runs API level 27 (O_MR1) or newer.
 */
package app.core;

import android.os.Build;

public interface BuildChecks {
    boolean isApi27OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
