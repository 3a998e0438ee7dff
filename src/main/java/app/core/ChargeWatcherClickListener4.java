/*
 * Click listener that passes every click on its view to the charge watcher activity's
 * finishIfTimedOut method.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;

public class ChargeWatcherClickListener4 implements View.OnClickListener {
    public final ChargeWatcherActivity activity;

    public ChargeWatcherClickListener4(ChargeWatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishIfTimedOut();
    }
}
