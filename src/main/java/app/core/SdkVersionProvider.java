/*
 * Shared formatter that turns a Context into its app's minimum SDK level as text.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class SdkVersionProvider implements ComponentFactory {
    public static final SdkVersionProvider INSTANCE = new SdkVersionProvider();

    @Override
    public final String format(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices, or a missing
        // info object, yield an empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }
}
