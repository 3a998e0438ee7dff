/*
 * Handles a click on the sent-items screen. It reads the two pages of the activity's page adapter
 * and, if either page's list has a checked item, opens a CleanerDialog wired to the activity's
 * confirmListener. Otherwise it shows a toast. It does nothing unless the adapter holds exactly
 * two fragments.
 */
package com.ns.phone.boost.cleaner.app.whatsapp;

import android.view.View;

import com.ns.booster.full.cleaner.R;

import app.core.AppHelper;
import app.core.CleanerDialog;
import app.core.ExpandableCheckAdapter;
import app.core.PageAdapter;

public class SentButtonClickListener implements View.OnClickListener {
    public final SpecialCleanSentActivity activity;

    public SentButtonClickListener(SpecialCleanSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PageAdapter adapter = activity.pageAdapter;
        // Both pages are read by index 0 and 1 below, so any other fragment count returns early.
        if (adapter == null || adapter.fragments.size() != 2) {
            return;
        }

        ExpandableCheckAdapter adapter1 = adapter.getFragment(0).adapter;
        ExpandableCheckAdapter adapter2 = adapter.getFragment(1).adapter;

        // A page's adapter can be null before its list is built, and a null adapter counts as
        // having no selection.
        boolean hasAnySelection = (adapter1 != null && adapter1.hasSelection()) || (adapter2 != null && adapter2.hasSelection());

        if (hasAnySelection) {
            CleanerDialog dialog = new CleanerDialog(activity);
            dialog.confirmListener = activity.confirmListener;
            // The dialog is not shown while the activity is finishing, because its window is going
            // away.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else {
            AppHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.a1y), 0);
        }
    }
}
