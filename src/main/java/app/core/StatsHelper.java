/*
 * Keeps only the Context it is given and has no behavior.
 */
package app.core;

import android.content.Context;

public class StatsHelper {
    public final Context context;

    public StatsHelper(Context context) {
        this.context = context;
    }
}
