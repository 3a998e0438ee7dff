/*
 * Holds one installed package and resolves its readable application label lazily. The current
 * application's package manager is queried on the first call, and later calls return the stored
 * text.
 */
package app.core;

import android.app.ActivityThread;
import android.content.pm.PackageInfo;

public class AppLabelCache {

    public final PackageInfo packageInfo;

    public String label;

    public AppLabelCache(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getLabel() {
        if (this.label == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // querying the package manager.
            synchronized (this) {
                if (this.label == null) {
                    this.label = ActivityThread.currentApplication().getPackageManager().getApplicationLabel(this.packageInfo.applicationInfo).toString();
                }
            }
        }
        return this.label;
    }
}
