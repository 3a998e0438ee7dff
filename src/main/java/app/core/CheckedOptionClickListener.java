/*
 * Makes two checked text views act as an exclusive choice: a click selects the first option,
 * clears the second, swaps their check-mark drawables and disables one view found in the activity.
 * A click while the first option is already checked changes nothing.
 */
package app.core;

import android.view.View;
import android.widget.CheckedTextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CustomListAddTypesActivity;

public class CheckedOptionClickListener implements View.OnClickListener {

    public final CustomListAddTypesActivity activity;
    public final CheckedTextView firstOption;
    public final CheckedTextView secondOption;

    public CheckedOptionClickListener(CustomListAddTypesActivity activity,
                                      CheckedTextView firstOption,
                                      CheckedTextView secondOption) {
        this.activity = activity;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public void onClick(View v) {
        // This guard means the drawable swap and the disabling run only when the first option goes
        // from unchecked to checked.
        if (firstOption.isChecked()) {
            return;
        }

        firstOption.setChecked(true);
        firstOption.setCheckMarkDrawable(R.drawable.ni);

        secondOption.setChecked(false);
        secondOption.setCheckMarkDrawable(R.drawable.nj);

        // The view is looked up by id on every effective click, so it must exist in the activity's
        // current layout.
        activity.findViewById(R.id.ls).setEnabled(false);
    }
}
