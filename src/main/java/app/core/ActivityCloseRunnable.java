/*
 * Runnable that, when run, calls updateViews on the QNListActivity it was built with and does
 * nothing else.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

public final class ActivityCloseRunnable implements Runnable {
    public final QNListActivity activity;

    public ActivityCloseRunnable(QNListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateViews();
    }
}
