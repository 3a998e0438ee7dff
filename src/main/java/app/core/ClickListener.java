/*
 * Handles a click by calling openPhoneBoost on its CleanProgressFragment host; the clicked view is
 * not read.
 */
package app.core;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    public final CleanProgressFragment host;

    public ClickListener(CleanProgressFragment cleanProgressFragment) {
        this.host = cleanProgressFragment;
    }

    @Override
    public void onClick(View v) {
        CleanProgressFragment host = this.host;
        int cleanState = CleanProgressFragment.ZERO_VALUE;
        host.openPhoneBoost();
    }
}
