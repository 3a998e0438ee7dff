/*
 * Handles a click on the charge watcher screen. It opens the charge monitor settings for a result
 * with request code 0, then sets settingsOpened on the activity and removes its overlay.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorSettingActivity;
import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;

public class ChargeWatcherClickListener implements View.OnClickListener
{
    public final ChargeWatcherActivity activity;

    public ChargeWatcherClickListener(ChargeWatcherActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChargeWatcherActivity activity = this.activity;
        Intent intent = new Intent();
        intent.setClass(activity, ChargeMonitorSettingActivity.class);
        activity.startActivityForResult(intent, 0);

        // startActivityForResult returns at once, so these updates run while the watcher activity
        // is still in front.
        activity.settingsOpened = true;
        activity.removeOverlay();
    }
}
