/*
 * Click handler that opens the battery saver screen for one app item from the junk-clear activity,
 * then closes that activity's detail dialog.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class ClearJunkClickListener implements View.OnClickListener {

    public final JunkClearActivity activity;

    public final AppItem2 appItem;

    public ClearJunkClickListener(JunkClearActivity junkClearActivity, AppItem2 appItem2) {
        this.activity = junkClearActivity;
        this.appItem = appItem2;
    }

    @Override
    public void onClick(View view) {
        BatterySaverActivity.intentFor(this.activity, true, true, this.appItem.packageName);
        // Closes the detail dialog only after the launch has been requested.
        this.activity.detailDialog.dismiss();
    }
}
