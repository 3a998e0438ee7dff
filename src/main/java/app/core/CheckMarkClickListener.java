/*
 * Makes three checkable rows act as a single choice: a click selects the first row, clears the
 * other two, and swaps each row's check-mark drawable to match its new state.
 */
package app.core;

import android.view.View;
import android.widget.CheckedTextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CustomListAddTypesActivity;

public class CheckMarkClickListener implements View.OnClickListener {
    public final CheckedTextView firstOption;
    public final CheckedTextView secondOption;
    public final CheckedTextView thirdOption;

    /**
     * The activity argument is not stored; only the three views are kept.
     */
    public CheckMarkClickListener(CustomListAddTypesActivity customListAddTypesActivity, CheckedTextView checkedTextView, CheckedTextView checkedTextView2, CheckedTextView checkedTextView3) {
        this.firstOption = checkedTextView;
        this.secondOption = checkedTextView2;
        this.thirdOption = checkedTextView3;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // When the first row is already checked the click changes nothing, so this listener cannot
        // uncheck it.
        if (!this.firstOption.isChecked()) {
            this.firstOption.setChecked(true);
            this.firstOption.setCheckMarkDrawable(R.drawable.ni);
            this.secondOption.setChecked(false);
            this.secondOption.setCheckMarkDrawable(R.drawable.nj);
            this.thirdOption.setChecked(false);
            this.thirdOption.setCheckMarkDrawable(R.drawable.nj);
        }
    }
}
