/*
 * Cancel control of the junk screen's detail dialog: it only dismisses the dialog and leaves the
 * list and totals unchanged.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class DetailCancelClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public DetailCancelClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailDialog.dismiss();
    }
}
