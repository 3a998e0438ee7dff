/*
 * When run, records a session in the shared SessionStore, then asks the activity's delay handler
 * to deliver message 1 one second later.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.CleanShortcutActivity;

public class ShortcutTimerTask extends AdListener2 {
    public final CleanShortcutActivity activity;

    public ShortcutTimerTask(CleanShortcutActivity cleanShortcutActivity) {
        this.activity = cleanShortcutActivity;
    }

    @Override
    public void run() {
        SessionStore.getInstance().recordSession();
        this.activity.delayHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
