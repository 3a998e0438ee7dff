/*
 * Click handler that closes the detail dialog of a junk-clearing activity; the activity reference
 * is its only state.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class DismissClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;
    public DismissClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.detailDialog.dismiss();
    }
}
