/*
 * Makes three CheckedTextViews act as a single-choice set on click. The first view given becomes
 * checked with the R.drawable.ni mark, and the other two are unchecked with R.drawable.nj. The
 * activity argument is not stored.
 */
package app.core;

import android.view.View;
import android.widget.CheckedTextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CustomListAddTypesActivity;

public class CheckedOptionClickListener2 implements View.OnClickListener {
    public final CheckedTextView checkedView;
    public final CheckedTextView secondView;
    public final CheckedTextView thirdView;

    public CheckedOptionClickListener2(CustomListAddTypesActivity customListAddTypesActivity, CheckedTextView checkedTextView, CheckedTextView checkedTextView2, CheckedTextView checkedTextView3) {
        this.checkedView = checkedTextView;
        this.secondView = checkedTextView2;
        this.thirdView = checkedTextView3;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicking an option that is already checked changes nothing, so the other two keep their
        // state.
        if (this.checkedView.isChecked()) {
            return;
        }
        this.checkedView.setChecked(true);
        this.checkedView.setCheckMarkDrawable(R.drawable.ni);
        this.secondView.setChecked(false);
        this.secondView.setCheckMarkDrawable(R.drawable.nj);
        this.thirdView.setChecked(false);
        this.thirdView.setCheckMarkDrawable(R.drawable.nj);
    }
}
