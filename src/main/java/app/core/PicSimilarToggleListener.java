/*
 * Handles the similar-pictures switch: checking it calls invertSelection on the activity and
 * unchecking calls deselectAll. Either way it then saves the state in the activity's preferences,
 * mirrors it onto similarSwitch and logs an analytics event.
 */
package app.core;

import android.widget.CompoundButton;

import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

public class PicSimilarToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final PicSimilarActivity activity;

    public PicSimilarToggleListener(PicSimilarActivity picSimilarActivity) {
        this.activity = picSimilarActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PicSimilarActivity.invertSelection(this.activity);
        } else {
            PicSimilarActivity.deselectAll(this.activity);
        }
        // apply writes the preference asynchronously, so the call does not block the UI thread.
        this.activity.prefs.edit().putBoolean(StringDecoder.decode(""), isChecked).apply();
        this.activity.similarSwitch.setChecked(isChecked);
        Analytics2.getInstance().log(new AnalyticsEvent());
    }
}
