package app.core;

import android.os.SystemClock;

import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

// Before Android 8 the caches are freed at once: the overlay list empties one row at a time
// (message 8); SysCacheClearTask finishes the page.
public class CleanStartThread implements Runnable {
    public final SysCacheClearActivity activity;

    public CleanStartThread(SysCacheClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = activity.totalCount;
        for (int i = 0; i < count && !activity.isFinishing(); i++) {
            SystemClock.sleep(100);
            activity.uiHandler.sendEmptyMessage(8);
        }
    }
}
