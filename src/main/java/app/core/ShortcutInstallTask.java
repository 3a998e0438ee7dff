/*
 * Builds the shortcut intent from the launch intent, the boost icon and a string-resource label,
 * then broadcasts it from the application context.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.ns.booster.full.cleaner.R;

/**
 * Sends the home-screen boost shortcut again on a worker thread (launchers before Android O).
 */
public class ShortcutInstallTask implements Runnable {
    public final Context context;
    public final Intent launchIntent;

    public ShortcutInstallTask(SplashFragment fragment, Intent launchIntent) {
        // The application context is taken when the task is built, so run works after the fragment
        // detaches; requireContext throws if it is not attached at that point.
        this.context = fragment.requireContext().getApplicationContext();
        this.launchIntent = launchIntent;
    }

    @Override
    public void run() {
        Intent shortcutIntent = DisplayUtils.createShortcutIntent(context, launchIntent,
                R.drawable.ic_boost_shortcut, context.getString(R.string.dl));
        context.sendBroadcast(shortcutIntent);
    }
}
