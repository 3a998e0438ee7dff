/*
 * Lowers its thread's priority and sleeps seven seconds, then sends message 7 to the system-cache
 * activity's UI handler if receiverReady is still false.
 */
package app.core;

import android.os.SystemClock;

import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

public class SysCacheClearTask implements Runnable {
    public final SysCacheClearActivity activity;

    public SysCacheClearTask(SysCacheClearActivity ativity) {
        this.activity = ativity;
    }

    @Override
    public void run() {
        int threadPriority = 10;
        // Priority 10 is THREAD_PRIORITY_BACKGROUND, so this thread yields to foreground work.
        android.os.Process.setThreadPriority(threadPriority);
        int delayMillis = 7000;
        // SystemClock.sleep blocks the calling thread and ignores interrupts, so this task must
        // not run on the main thread.
        SystemClock.sleep(delayMillis);
        SysCacheClearActivity ativity = this.activity;
        if(!ativity.receiverReady) {
            int messageWhat = 7;
            this.activity.uiHandler.sendEmptyMessage(messageWhat);
        }
    }
}
