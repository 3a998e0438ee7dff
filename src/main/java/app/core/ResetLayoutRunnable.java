package app.core;

import android.os.SystemClock;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

// After the header is hidden, waits a moment and reveals the result list (message 6).
public class ResetLayoutRunnable implements Runnable {
    public final BoostResultActivity activity;

    public ResetLayoutRunnable(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(400);
        if (activity.isFinishing()) {
            return;
        }
        activity.uiHandler.sendEmptyMessage(6);
    }
}
