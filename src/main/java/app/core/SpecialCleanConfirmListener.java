/*
 * Handles the confirm button of the special clean grid. If any child item in the adapter's groups
 * is marked active, it shows a confirmation dialog wired to the activity's cleanCallback;
 * otherwise it shows a toast.
 */
package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanGridViewActivity;

import java.util.Iterator;

public class SpecialCleanConfirmListener implements View.OnClickListener {
    public final SpecialCleanGridViewActivity activity;

    public SpecialCleanConfirmListener(SpecialCleanGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SpecialCleanGridViewActivity activity = this.activity;
        ImageGridAdapter imageGridAdapter = activity.adapter;
        if (imageGridAdapter != null) {
            Iterator it = imageGridAdapter.items.iterator();
            boolean hasSelectedChild = false;
            // Stops at the first active child; both loops break out as soon as one is found.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Iterator it2 = ((Group3) it.next()).children.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    if (((PersistedState) ((ChildItem) it2.next()).data).active) {
                        hasSelectedChild = true;
                        break;
                    }
                }
                if (hasSelectedChild) {
                    break;
                }
            }
            if (hasSelectedChild) {
                CleanerDialog dialog = new CleanerDialog(activity);
                dialog.confirmListener = this.activity.cleanCallback;
                // A finishing activity gets neither the dialog nor the toast.
                if (!this.activity.isFinishing()) {
                    dialog.show();
                    return;
                }
                return;
            }
        }
        // Reached when the adapter is null or no child is active.
        AppHelper.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.a1y), 0);
    }
}
