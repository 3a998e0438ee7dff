/*
 * Launches the package named by the item's path and closes the detail dialog whether or not
 * anything started.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Opens the app of the detail dialog.
public class DetailLinkClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;
    public final AppItem2 data;

    public DetailLinkClickListener(JunkClearActivity activity, AppItem2 data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(data.path);
        // getLaunchIntentForPackage gives null for a package without a launcher activity, and then
        // nothing is started.
        if (intent != null) {
            activity.startActivity(intent);
        }
        activity.detailDialog.dismiss();
    }
}
