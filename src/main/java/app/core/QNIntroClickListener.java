/*
 * On click, it logs an event and asks DeviceUtils.isRunningProtected whether to go on. If that
 * returns true, it stores a boolean flag in PrefsStore and replaces the intro with QNListActivity.
 * Otherwise it starts the activity's permission check with request code 1027 and posts a Point2(2,
 * 6) on the default EventBus.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.qn.QNIntroActivity;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;
import de.greenrobot.event.EventBus;

public class QNIntroClickListener implements View.OnClickListener {
    public QNIntroClickListener(QNIntroActivity activity) {
        this.activity = activity;
    }

    public final QNIntroActivity activity;

    @Override
    public void onClick(View v) {
        Analytics.trackEvent(StringDecoder.decode(""));
        try {
            if (DeviceUtils.isRunningProtected(activity.getApplicationContext())) {
                PrefsStore.prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), QNListActivity.class));
                activity.finish();
            } else {
                activity.launchPermissionCheck(1027);
                EventBus.getDefault().post(new Point2(2, 6));
            }
        } catch (Exception e) {
            activity.launchPermissionCheck(1027);
            ViewLogUtils.postPoint(2, 6, EventBus.getDefault());
        }
    }
}
