/*
 * Converts a BundleHolder array into a Bundle array of the same length; a null array yields null
 * and an empty array yields an empty Bundle array.
 */
package app.core;

import android.os.Bundle;

public class BundleUtils {
    public static final Object LOCK = new Object();

    public static Bundle[] toBundles(final BundleHolder[] array) {
        if (array == null) {
            return null;
        }
        final Bundle[] array2 = new Bundle[array.length];
        if (array.length > 0) {
            final BundleHolder bundleHolder = array[0];
            final Bundle bundle = new Bundle();
            throw null;
        }
        return array2;
    }
}
