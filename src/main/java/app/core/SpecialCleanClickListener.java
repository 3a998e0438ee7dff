/*
 * Click handler for the clean button: with a selection in the activity's adapter it shows a
 * CleanerDialog wired to the activity's confirm listener, and otherwise it shows a short toast.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanListViewActivity;

public class SpecialCleanClickListener implements View.OnClickListener {
    public final SpecialCleanListViewActivity activity;

    public SpecialCleanClickListener(SpecialCleanListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null adapter is handled like an empty selection and shows the toast.
        if (activity.listAdapter != null && activity.listAdapter.hasSelection()) {
            CleanerDialog dialog = new CleanerDialog(activity);
            dialog.confirmListener = activity.cleanConfirmListener;
            // show() is skipped while the activity is finishing, because adding a dialog window to
            // a finishing activity can throw.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else {
            AppHelper.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.a1y),
                    Toast.LENGTH_SHORT);
        }
    }
}
