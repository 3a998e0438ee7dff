/*
 * When the unlock-boost screen's ad is closed, it records a session. Unless the activity is
 * already finishing, it then logs one event, logs a second event that depends on whether the user
 * is returning, and finishes the activity.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.autoboost.UnLockBoostActivity;

public class UnlockBoostCallback extends AdListener2 {

    public final UnLockBoostActivity activity;

    public UnlockBoostCallback(UnLockBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        SessionStore.getInstance().recordSession();
        // An activity that is already closing gets no events and no second finish, but the session
        // is recorded either way.
        if (!activity.isFinishing()) {
            activity.tracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (activity.isReturning) {
                activity.tracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                activity.tracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            activity.finish();
        }
    }
}
