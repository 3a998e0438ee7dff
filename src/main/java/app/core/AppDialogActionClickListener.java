/*
 * Acts on the package record held by the activity's packageDialog. It picks the launch intent or
 * the delete intent by the activity's canOpen flag, then closes appDialog.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Opens the app when it can be opened, else asks to uninstall it.
public class AppDialogActionClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public AppDialogActionClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CleanItem record = activity.packageDialog.record;
        Intent intent = activity.canOpen ? activity.getPackageManager().getLaunchIntentForPackage(record.key)
                : new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", record.key, null));
        // getLaunchIntentForPackage returns null for a package with no launcher entry; then
        // nothing starts, but the dialog is still dismissed.
        if (intent != null) {
            activity.startActivity(intent);
        }
        activity.appDialog.dismiss();
    }
}
