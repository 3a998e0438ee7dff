package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class DelayedActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DelayedActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handler.sendEmptyMessageDelayed(525, 100L);
        this.activity.closeDrawer();
    }
}
