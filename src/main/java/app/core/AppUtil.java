package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** Package checks for AppManager: a newly added game is recorded for the game boost list. */
public class AppUtil {

    /** Games come first in the game boost picker. */
    public static boolean isRecommendedApp(Context context, String packageName) {
        return shouldTrack(context, packageName);
    }

    @SuppressWarnings("deprecation")
    public static boolean shouldTrack(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_IS_GAME) != 0
                    || (Build.VERSION.SDK_INT >= 26 && info.category == ApplicationInfo.CATEGORY_GAME);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
