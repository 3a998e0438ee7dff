/*
 * Click handler that dismisses the activity's appDialog; that dialog must already exist when the
 * tap arrives, since it is dereferenced without a check.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Cancel of the app dialog.
public class PackageClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public PackageClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appDialog.dismiss();
    }
}
