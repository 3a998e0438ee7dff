/*
 * Listens for package added, removed and changed broadcasts, takes the package name from each
 * intent's data URI, and passes additions to dispatchIf with true and removals to dispatch.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/** Package monitor used when LauncherApps can't be had: reads the package broadcasts instead. */
public class FallbackEventRouter extends EventRouter {

    public FallbackEventRouter(Context context) {
        super(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // These broadcasts carry package: data URIs, so without this scheme the filter matches
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                // For a package:<name> URI the scheme-specific part is the bare package name; an
                // intent without data is ignored.
                String packageName = data != null ? data.getSchemeSpecificPart() : null;
                if (packageName == null) {
                    return;
                }
                String action = intent.getAction();
                // Changed broadcasts reach the receiver too, but neither branch handles them.
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    dispatchIf(packageName, true);
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    dispatch(packageName);
                }
            }
        }, filter);
    }
}
