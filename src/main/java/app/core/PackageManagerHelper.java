/*
 * Enables or disables an app component at runtime and logs the outcome under a fixed tag. Any
 * failure is logged, not thrown.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerHelper {
    public static final String TAG = Logger4.createTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enabled) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName component = new ComponentName(context, clazz.getName());
            // 1 and 2 are PackageManager's COMPONENT_ENABLED_STATE_ENABLED and DISABLED. Flag 1 is
            // DONT_KILL_APP, so the app keeps running after the change.
            int state = enabled ? 1 : 2;
            pm.setComponentEnabledSetting(component, state, 1);
            Logger4 logger = Logger4.getInstance();
            String message = String.format("%s %s", clazz.getName(), enabled ? "enabled" : "disabled");
            logger.debug(TAG, message);
        } catch (Exception e) {
            Logger4 logger = Logger4.getInstance();
            String message = String.format("%s could not be %s", clazz.getName(), !enabled ? "disabled" : "enabled");
            logger.debug(TAG, message, e);
        }
    }
}
