/*
 * On click, it queues handler message 540 on the MainActivity handler to run 100 ms later, and
 * closes the drawer immediately. The message is therefore handled after the drawer has started
 * closing.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainActivityClickListener3 implements View.OnClickListener {
    public MainActivityClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessageDelayed(540, 100);
        activity.closeDrawer();
    }
}
