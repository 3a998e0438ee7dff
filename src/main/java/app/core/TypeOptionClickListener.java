/*
 * Click handler that makes the first of three checked options the selected one, whichever view was
 * clicked.
 */
package app.core;

import android.view.View;
import android.widget.CheckedTextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CustomListAddTypesActivity;

public class TypeOptionClickListener implements View.OnClickListener {
    public final CheckedTextView firstOption;
    public final CheckedTextView secondOption;
    public final CheckedTextView thirdOption;

    /**
     * The activity argument is not stored.
     */
    public TypeOptionClickListener(CustomListAddTypesActivity activity, CheckedTextView first, CheckedTextView second, CheckedTextView third) {
        this.firstOption = first;
        this.secondOption = second;
        this.thirdOption = third;
    }

    @Override
    public void onClick(View view) {
        // When the first option is already checked nothing changes, so the other two are not
        // reset. Otherwise the first gets drawable ni and the other two get nj.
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
