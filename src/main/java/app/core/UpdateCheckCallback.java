/*
 * Observes a Boolean value and, on each change, shows MainActivity's menu popup unless the
 * activity is finishing or its tip was already shown.
 */
package app.core;

import androidx.lifecycle.Observer;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class UpdateCheckCallback implements Observer<Boolean> {
    public final MainActivity activity;

    public UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean laidOut) {
        // The value itself is ignored, so true and false both lead to this check.
        if (!activity.isFinishing() && !activity.tipShown) {
            MainActivity.showMenuPopup(activity);
        }
    }
}
