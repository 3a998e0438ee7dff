/*
 * Turns LauncherApps package callbacks into calls on this router: added packages go to dispatchIf
 * with true, removed ones to dispatch, and changed ones straight to matching listeners. The
 * package manager and two system services are fetched and checked in the constructor, and the
 * callback is registered there, so events can arrive as soon as construction finishes.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.List;
import java.util.Map;

@TargetApi(21)
public class LauncherAppsPackageMonitor extends EventRouter {
    public final Context context;
    public final LauncherApps launcherApps;
    public final PackageManager packageManager;
    public final List<UserHandle> userProfiles;
    public final UserManager userManager;

    public LauncherAppsPackageMonitor(Context context) throws NullPointerException {
        super(context);
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.userManager = (UserManager) context.getSystemService(StringDecoder.decode(""));
        this.launcherApps = (LauncherApps) context.getSystemService(StringDecoder.decode(""));
        // Construction fails with NullPointerException before the callback is registered if any of
        // the three is missing.
        if (this.packageManager == null || this.userManager == null || this.launcherApps == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // Read once here, so profiles added later are not in this list.
        this.userProfiles = this.userManager.getUserProfiles();
        this.launcherApps.registerCallback(new LauncherApps.Callback() {
            @Override
            public void onPackageAdded(String packageName, UserHandle user) {
                dispatchIf(packageName, true);
            }

            @Override
            public void onPackageRemoved(String packageName, UserHandle user) {
                dispatch(packageName);
            }

            @Override
            public void onPackageChanged(String packageName, UserHandle user) {
                // Walks the listener map under its lock; only entries whose filter is non-null and
                // matches the package name get logError, so a listener with a null filter hears no
                // change events.
                synchronized (listeners) {
                    for (Map.Entry<LogSink, StringMatcher> entry : listeners.entrySet()) {
                        LogSink listener = entry.getKey();
                        StringMatcher filter = entry.getValue();
                        if (!(filter == null || !filter.matches(packageName))) {
                            listener.logError(packageName);
                        }
                    }
                }
            }

            @Override
            public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            }

            @Override
            public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            }
        });
    }
}
