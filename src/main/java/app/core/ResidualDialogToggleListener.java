/*
 * Checkbox click handler that saves the inverse of the box's new checked state as a boolean
 * preference.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ResidualCleanDialogActivity;

import java.util.Objects;

public class ResidualDialogToggleListener implements View.OnClickListener {
    public final ResidualCleanDialogActivity activity;

    public ResidualDialogToggleListener(ResidualCleanDialogActivity residualCleanDialogActivity) {
        this.activity = residualCleanDialogActivity;
    }

    @Override
    public void onClick(View view) {
        ResidualCleanDialogActivity residualCleanDialogActivity = this.activity;
        // A checked box stores false and an unchecked one stores true; the clicked view must be a
        // CheckBox or the cast throws.
        boolean notChecked = !((CheckBox) view).isChecked();
        Objects.requireNonNull(residualCleanDialogActivity);
        // apply writes asynchronously and does not report failure.
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), notChecked).apply();
    }
}
