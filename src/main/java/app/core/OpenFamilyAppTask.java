/*
 * Runnable that opens FamilyAppActivity from the given MainActivity, using an explicit intent with
 * no extras and the activity as its context.
 */
package app.core;

import android.content.Intent;

import com.ns.phone.boost.cleaner.app.activity.FamilyAppActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class OpenFamilyAppTask implements Runnable {
    public final MainActivity activity;

    public OpenFamilyAppTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(activity, FamilyAppActivity.class);
        activity.startActivity(intent);
    }
}
