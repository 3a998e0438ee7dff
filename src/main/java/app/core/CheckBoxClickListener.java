/*
 * Forwards every click on the view it listens to as animateChange(true) on one SmoothCheckBox, so
 * a larger area can drive the box.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

public class CheckBoxClickListener implements View.OnClickListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxClickListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        this.checkBox.animateChange(true);
    }
}
