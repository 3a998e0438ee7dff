/*
 * When a popup is dismissed, sets MainActivity's tipShown flag back to false.
 */
package app.core;

import android.widget.PopupWindow;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    /**
     * Keeps the activity passed in so the dismiss callback can reach its flag.
     */
    public MainPopupDismissListener(MainActivity ativity) {
        this.activity = ativity;
    }

    @Override
    public void onDismiss() {
        this.activity.tipShown= false;
    }
}
