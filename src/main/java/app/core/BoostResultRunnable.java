/*
 * Runnable that calls the boost result screen's bounceScanLine with 500 and 1, so that call can be
 * posted to a handler or delayed instead of made inline.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class BoostResultRunnable implements Runnable {

    public final BoostResultActivity activity;

    public BoostResultRunnable(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public void run() {
        BoostResultActivity.bounceScanLine(this.activity, 500, 1);
    }
}
