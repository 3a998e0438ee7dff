/*
 * Click handler that routes its view's taps to the activity's onBackPressed, so this arrow acts
 * exactly like the system back key.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// The back arrow of the cleaning overlay.
public class OverlayNavClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public OverlayNavClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
