/*
 * Launches the activity's currentApp on click, reading it at click time rather than at
 * construction.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.FamilyAppActivity;

public class InstallClickListener implements View.OnClickListener {
    public final FamilyAppActivity activity;

    public InstallClickListener(FamilyAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.launchApp(this.activity.currentApp);
    }
}
