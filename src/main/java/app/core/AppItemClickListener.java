/*
 * Opens a detail dialog when a row in a list of pre-installed apps is tapped. The tapped
 * position's adapter item is cast to AppInfo2, and a null item is ignored. Otherwise the code
 * builds a PreInstallDialog for the activity, gives it the activity's default listener, and shows
 * it only while the activity is not finishing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.ns.phone.boost.cleaner.app.activity.PreInstallAppActivity;

import java.util.Objects;

public class AppItemClickListener implements AdapterView.OnItemClickListener {
    public final PreInstallAppActivity activity;

    public AppItemClickListener(PreInstallAppActivity preInstallAppActivity) {
        this.activity = preInstallAppActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast throws ClassCastException if the adapter holds any item type other than
        // AppInfo2.
        AppInfo2 appInfo = (AppInfo2) adapterView.getItemAtPosition(position);
        if (appInfo != null) {
            PreInstallAppActivity preInstallAppActivity = this.activity;
            Objects.requireNonNull(preInstallAppActivity);
            PreInstallDialog preInstallDialog = new PreInstallDialog(preInstallAppActivity, appInfo);
            preInstallDialog.listener = preInstallAppActivity.defaultListener;
            // A finishing activity's window is being torn down, so the dialog is skipped rather
            // than attached to it.
            if (!preInstallAppActivity.isFinishing()) {
                preInstallDialog.show();
            }
        }
    }
}
