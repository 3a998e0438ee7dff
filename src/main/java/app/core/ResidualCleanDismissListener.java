/*
 * Closes the given ResidualCleanDialogActivity by calling finish, whichever view was clicked.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ResidualCleanDialogActivity;

public class ResidualCleanDismissListener implements View.OnClickListener {

    public final ResidualCleanDialogActivity activity;

    public ResidualCleanDismissListener(ResidualCleanDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
