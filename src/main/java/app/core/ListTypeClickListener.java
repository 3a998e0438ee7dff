/*
 * Click handler for a pair of mutually exclusive checked options in the add-types screen.
 */
package app.core;

import android.view.View;
import android.widget.CheckedTextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CustomListAddTypesActivity;

public class ListTypeClickListener implements View.OnClickListener {
    public final CustomListAddTypesActivity activity;
    public final CheckedTextView checkedOption;
    public final CheckedTextView uncheckedOption;

    public ListTypeClickListener(CustomListAddTypesActivity activity, CheckedTextView checkedOption, CheckedTextView uncheckedOption) {
        this.activity = activity;
        this.checkedOption = checkedOption;
        this.uncheckedOption = uncheckedOption;
    }

    @Override
    public void onClick(View v) {
        // A click on an option that is already checked changes nothing. Otherwise it checks this
        // option, unchecks the other, swaps in the matching check-mark drawables and enables the
        // R.id.ls view, so repeated clicks stay idempotent.
        if (!checkedOption.isChecked()) {
            checkedOption.setChecked(true);
            checkedOption.setCheckMarkDrawable(R.drawable.ni);
            uncheckedOption.setChecked(false);
            uncheckedOption.setCheckMarkDrawable(R.drawable.nj);
            activity.findViewById(R.id.ls).setEnabled(true);
        }
    }
}
