/*
 * Click handler for the charge monitor screen: a click on the view it is attached to finishes the
 * held activity.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;

public class ChargeMonitorCloseListener implements View.OnClickListener {
    public final ChargeMonitorActivity activity;

    public ChargeMonitorCloseListener(ChargeMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
