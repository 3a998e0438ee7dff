/*
 * Handles a click on an item whose name is a package: it launches that app when it is installed,
 * otherwise opens the item's label through DeviceUtils.openUrl, and in both cases then logs an
 * analytics event.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

public class AppLaunchClickListener implements View.OnClickListener {
    public final DebugInfo2 item;

    public AppLaunchClickListener(DebugInfo2 item2) {
        this.item = item2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String packageName = this.item.name;
        Context context = view.getContext();
        // A null or empty name does nothing at all, not even the analytics event.
        if (!TextUtils.isEmpty(packageName)) {
            boolean isInstalled = StorageUtils.isPackageInstalled(context, packageName);
            if (isInstalled) {
                // Any failure here is swallowed, including the null intent
                // getLaunchIntentForPackage gives for a package with no launcher activity, and the
                // event below is still logged.
                try {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    // NEW_TASK lets the launch work from a view context that need not be an
                    // activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(launchIntent);
                } catch (Exception unused) {
                }
            } else {
                DeviceUtils.openUrl(context, this.item.label);
            }
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            // Only this third value depends on whether the package was installed.
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(isInstalled ? "" : ""));
            Analytics.logEvent(StringDecoder.decode(""), bundle);
        }
    }
}
