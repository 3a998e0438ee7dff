/*
 * Drawer click handler that posts message 528 to the main activity's handler with a 100 ms delay,
 * then closes the drawer.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handler.sendEmptyMessageDelayed(528, 100);
        this.activity.closeDrawer();
    }
}
