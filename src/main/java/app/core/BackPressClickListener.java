/*
 * Forwards a click to the residual-clean activity's back handling, so the view acts like the
 * system back key.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ResidualCleanActivity;

public class BackPressClickListener implements View.OnClickListener {
    public final ResidualCleanActivity activity;

    public BackPressClickListener(ResidualCleanActivity residualCleanActivity) {
        this.activity = residualCleanActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
