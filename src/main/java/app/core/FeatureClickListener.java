/*
 * Drawer item click: queues message 527 for the main activity's handler, then closes the drawer.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class FeatureClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FeatureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sent with a 100 ms delay, the message is handled only after closeDrawer has run.
        activity.handler.sendEmptyMessageDelayed(527, 100L);
        activity.closeDrawer();
    }
}
