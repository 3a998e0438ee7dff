/*
 * Drawer item click handler that reports an analytics event, schedules message 526 on the
 * activity's handler 100 ms later, and closes the drawer.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainActivityClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportEvent(StringDecoder.decode(""));
        // Posted with a delay, so message 526 is handled only after this click handler and
        // closeDrawer have returned.
        activity.handler.sendEmptyMessageDelayed(526, 100L);
        activity.closeDrawer();
    }
}
