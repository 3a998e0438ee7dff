package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;
import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorSettingActivity;

/** Action button of the charge report: opens the charge settings; the result hides the button. */
public class ActionButtonClickListener implements View.OnClickListener {
    public final ChargeMonitorActivity activity;

    public ActionButtonClickListener(ChargeMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ChargeMonitorSettingActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
