/*
 * Click handler for the cache clearing screen. When overlayState is 2 or more, it gets a system
 * service cast to WindowManager from the application context and removes overlayView. It then
 * calls onBackPressed on the activity in every case.
 */
package app.core;

import android.app.ActivityThread;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

// Removes the overlay view if it was added, then goes back.
public class OverlayDismissListener implements View.OnClickListener {

    public final SysCacheClearActivity activity;

    public OverlayDismissListener(SysCacheClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.overlayState >= 2) {
            final Context context = ActivityThread.currentApplication();

            final WindowManager wm = (WindowManager)
                    context.getSystemService(StringDecoder.decode(""));
            wm.removeView(activity.overlayView);
            // The immediate removal runs only if the view still has a parent after the first
            // removal.
            if (activity.overlayView.getParent() != null) {
                wm.removeViewImmediate(activity.overlayView);
            }
        }
        activity.onBackPressed();
    }

}
