package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Notification-cleaner data: on first use, every launchable app except this one is stored as
 * monitored, in the same form as the settings screen stores the user's choice.
 */
public class DataManager {

    public static volatile DataManager instance;

    public final Context context;

    public DataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> packages = new LinkedHashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (!context.getPackageName().equals(packageName)) {
                packages.add(packageName);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String packageName : packages) {
            ViewLogUtils.appendTwo(builder, packageName, "");
        }
        PrefsStore.setValue(builder.toString());
    }
}
