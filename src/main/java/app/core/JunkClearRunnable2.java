/*
 * Wraps one call to JunkClearActivity.selectMatchingRecord with a fixed AppInfo2 result, so the
 * selection can be posted and run later by whatever executes the runnable.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearRunnable2 implements Runnable {
    public final JunkClearActivity activity;
    public final AppInfo2 result;

    public JunkClearRunnable2(final JunkClearActivity activity, final AppInfo2 result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.selectMatchingRecord(result);
    }
}
