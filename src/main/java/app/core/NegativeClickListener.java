/*
 * Handles a click by dismissing the preference's dialog and then starting WidgetFunctionActivity
 * from the preference's context, with the name of LaunchSource.target attached as an extra.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.WidgetFunctionActivity;
import com.ns.phone.boost.cleaner.view.preference.SettingsWidgetDialogPreference;

/**
 * Button of the settings' widget dialog: closes the dialog and opens the widget page.
 */
public class NegativeClickListener implements View.OnClickListener {
    public final SettingsWidgetDialogPreference preference;

    public NegativeClickListener(SettingsWidgetDialogPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        preference.mDialog.dismiss();
        Context context = preference.context;
        Intent intent = new Intent(context, WidgetFunctionActivity.class);
        intent.putExtra(StringDecoder.decode(""), LaunchSource.target.name());
        // A context that is not an Activity has no task to start an activity into, so Android
        // requires FLAG_ACTIVITY_NEW_TASK there; an Activity context starts the page in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
