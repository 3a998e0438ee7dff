/*
 * Click handler that closes the residual-clean dialog activity by finishing it, whichever view was
 * clicked.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ResidualCleanDialogActivity;

public class ResidualDialogCloseListener implements View.OnClickListener {
    public final ResidualCleanDialogActivity activity;

    public ResidualDialogCloseListener(ResidualCleanDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
