/*
 * Ignores clicks that come within 3000 ms of the last accepted one. For an accepted click, it
 * renders the report as a bitmap on TaskRunner, stores it on the fragment, saves it and sends
 * message 8 to the UI handler.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;

public class ThrottledClickListener implements View.OnClickListener {

    public final ReportFragment owner;

    public ThrottledClickListener(ReportFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        final long now = System.currentTimeMillis();
        // For example, after a click at 8000, a click at 10000 is ignored and one at 11001 is
        // accepted. lastClickTime is updated before the work starts, so repeat clicks during
        // rendering are also dropped.
        if(now - owner.lastClickTime > 3000L){
            owner.lastClickTime = now;
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    owner.screenshot = owner.renderReportBitmap();
                    Bitmap screenshot = owner.screenshot;
                    // When rendering returns null, nothing is saved and no message is sent.
                    if(screenshot != null){
                        owner.saveBitmap(screenshot);
                        owner.uiHandler.sendEmptyMessage(8);
                    }
                }
            });
        }
    }
}
