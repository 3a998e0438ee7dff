/*
 * Responds to a compound button on the similar-pictures screen. Checking calls invertSelection and
 * unchecking calls deselectAll; photoSwitch is then set to the same state. The state is saved to
 * preferences, and a SelectionChangedEvent is posted on the default EventBus so subscribers can
 * refresh.
 */
package app.core;

import android.widget.CompoundButton;

import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

import de.greenrobot.event.EventBus;

public class PicSimilarCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PicSimilarActivity activity;

    public PicSimilarCheckListener(PicSimilarActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PicSimilarActivity.invertSelection(this.activity);
        } else {
            PicSimilarActivity.deselectAll(this.activity);
        }
        this.activity.photoSwitch.setChecked(isChecked);
        // apply() writes the flag in the background without blocking the click.
        this.activity.prefs.edit().putBoolean(StringDecoder.decode(""), isChecked).apply();
        EventBus.getDefault().post(new SelectionChangedEvent());
    }
}
