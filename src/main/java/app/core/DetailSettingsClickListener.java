/*
 * Opens the system's app-details page for the item's package, then dismisses the detail dialog.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Opens the system settings page of the app of the detail dialog.
public class DetailSettingsClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;
    public final AppItem2 data;

    public DetailSettingsClickListener(JunkClearActivity activity, AppItem2 data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The settings page expects a package: URI, here built as package:<data.path>, so path
        // must hold the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", data.path, null));
        // If no activity handles the intent, startActivity throws ActivityNotFoundException and
        // the dismiss below is not reached.
        activity.startActivity(intent);
        activity.detailDialog.dismiss();
    }
}
