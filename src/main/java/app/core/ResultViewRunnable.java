/*
 * Posted task that starts the blink effect on a given view through the cache-result activity,
 * holding both until it runs.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class ResultViewRunnable implements Runnable {
    public final CacheResultActivity activity;
    public final View view;

    public ResultViewRunnable(CacheResultActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.startBlink(view);
    }
}
