package app.core;

import android.os.Process;

/** Loads the apps the locker lists (off the main thread) and hands them to the adapter's handler. */
public class ScanTask implements Runnable {
    public final AppListAdapter6 adapter;

    public ScanTask(AppListAdapter6 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        adapter.handler.obtainMessage(0, new AppListProvider(adapter.context).loadApps()).sendToTarget();
    }
}
