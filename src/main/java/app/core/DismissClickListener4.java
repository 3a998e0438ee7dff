/*
 * Click handler that closes the dialog held in the given settings preference's mDialog field.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.view.preference.SettingsWidgetDialogPreference;

public class DismissClickListener4 implements View.OnClickListener {

    public final SettingsWidgetDialogPreference preference;

    public DismissClickListener4(SettingsWidgetDialogPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        this.preference.mDialog.dismiss();
    }
}
