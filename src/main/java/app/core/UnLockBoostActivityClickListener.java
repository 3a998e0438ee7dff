/*
 * Handles a click on the unlock boost screen. It marks the activity cancelled and hides its
 * progress bar; unless the activity is already finishing, it then logs tracker and analytics
 * events and replaces the screen with SettingsActivity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.autoboost.UnLockBoostActivity;
import com.ns.phone.boost.cleaner.app.setting.SettingsActivity;

public class UnLockBoostActivityClickListener implements View.OnClickListener {
    public final UnLockBoostActivity activity;

    public UnLockBoostActivityClickListener(UnLockBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the finishing check, so even a finishing activity is marked
        // cancelled.
        this.activity.isCancelled = true;
        // The progress bar may be null, so its animation and focus are cleared only when it
        // exists.
        if (this.activity.progressBar != null) {
            this.activity.progressBar.clearAnimation();
            this.activity.progressBar.clearFocus();
            this.activity.progressBar.setVisibility(View.INVISIBLE);
        }
        if (!this.activity.isFinishing()) {
            this.activity.tracker.log(StringDecoder.decode(""), StringDecoder.decode(""));
            // The second tracker entry differs by whether isReturning is set.
            if (this.activity.isReturning) {
                this.activity.tracker.log(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                this.activity.tracker.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            Analytics.logEvent(StringDecoder.decode(""));
            Intent intent = new Intent(this.activity, SettingsActivity.class);
            intent.putExtra(StringDecoder.decode(""), 0);
            this.activity.startActivity(intent);
            // finish runs after startActivity, so this screen leaves the back stack and back does
            // not return to it.
            this.activity.finish();
        }
    }
}
