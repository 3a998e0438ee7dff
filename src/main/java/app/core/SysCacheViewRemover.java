/*
 * Runnable that removes a SysCacheClearActivity's overlay view from the window manager, records
 * how far the removal got, reports unusual outcomes to analytics and then finishes the activity.
 */
package app.core;

import android.app.ActivityThread;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

public class SysCacheViewRemover implements Runnable {
    public final SysCacheClearActivity activity;

    public SysCacheViewRemover(SysCacheClearActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        // With no overlay view the removal and reporting are skipped and only finish runs.
        if (this.activity.overlayView != null) {
            Exception ex = null;
            try {
                WindowManager windowManager = (WindowManager) ActivityThread.currentApplication().getSystemService(RedirectHandler.decrypt(""));
                windowManager.removeView(this.activity.overlayView);
                // overlayState steps 2, then 3 or 4: 2 means removeView returned, 3 means the view
                // still had a parent so an immediate removal was also done.
                this.activity.overlayState = 2;
                if (this.activity.overlayView.getParent() != null) {
                    windowManager.removeViewImmediate(this.activity.overlayView);
                    this.activity.overlayState = 3;
                }
            } catch (Exception e) {
                ex = e;
                // An exception leaves overlayState at whatever value it reached, possibly an
                // earlier one, and is kept for the report.
                Analytics.logException(e);
            }
            if (this.activity.overlayView.getParent() != null) {
                // A view still attached after both attempts is marked 4.
                this.activity.overlayState = 4;
            }
            // A clean removal leaves state 2 with no exception and sends no event; an exception or
            // state 3 or 4 sends a bundle with the state and, if present, the stack trace.
            if (ex != null || this.activity.overlayState >= 3) {
                Bundle bundle = new Bundle();
                if (ex != null) {
                    bundle.putString(RedirectHandler.decrypt(""), Log.getStackTraceString(ex));
                }
                bundle.putInt(RedirectHandler.decrypt(""), this.activity.overlayState);
                Analytics.logEvent(RedirectHandler.decrypt(""), bundle);
            }
        }
        // The activity is finished in every case, whether or not removal worked.
        this.activity.finish();
    }
}
