/*
 * Click handler that leaves the junk-clean screen for the result screen, forwarding the activity's
 * entry point, entry mode, flag and an int taken from its own starting intent.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class JunkClearResultListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public JunkClearResultListener(JunkClearActivity junkClearActivity) {
        this.activity = junkClearActivity;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(StringDecoder.decode(""));
        JunkClearActivity junkClearActivity = this.activity;
        junkClearActivity.resultReady = false;
        junkClearActivity.scanRunning = false;
        Intent intent = new Intent(this.activity, BoostResultActivity.class);
        intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 0, ""), StringDecoder.decode(""));
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing result activity in the task
        // is brought forward and the activities above it are cleared.
        intent.setFlags(67108864);
        intent.putExtra(StringDecoder.decode(""), this.activity.entryPoint);
        intent.putExtra(StringDecoder.decode(""), this.activity.entryMode);
        // Read from this activity's own starting intent, defaulting to 0 when absent.
        intent.putExtra(StringDecoder.decode(""), this.activity.getIntent().getIntExtra(StringDecoder.decode(""), 0));
        intent.putExtra(StringDecoder.decode(""), this.activity.extraFlag);
        this.activity.startActivity(intent);
        this.activity.finish();
        // Called after finish with zero animations so the switch happens without a transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
