/*
 * Posted to return ChargeWatcherActivity to its main view: shows rootView, hides completeView,
 * records now as the session start and sets shouldClose.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;

public class ChargeViewRunnable implements Runnable {
    public final ChargeWatcherActivity activity;

    public ChargeViewRunnable(ChargeWatcherActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.rootView.setVisibility(View.VISIBLE);
        this.activity.completeView.setVisibility(View.GONE);
        this.activity.sessionStartTime = System.currentTimeMillis();
        this.activity.shouldClose = true;
    }
}
