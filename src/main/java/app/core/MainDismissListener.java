/*
 * Clears the main activity's tipShown flag when a dialog is dismissed, whatever caused the
 * dismissal.
 */
package app.core;

import android.content.DialogInterface;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.tipShown = false;
    }
}
