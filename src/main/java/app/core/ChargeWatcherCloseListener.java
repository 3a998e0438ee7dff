/*
 * Click handler that closes the charge watcher screen: any click on the view it is attached to
 * calls finish on the activity given at construction.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;

public class ChargeWatcherCloseListener implements View.OnClickListener {

    public final ChargeWatcherActivity activity;

    public ChargeWatcherCloseListener(ChargeWatcherActivity chargeWatcherActivity) {
        this.activity = chargeWatcherActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
