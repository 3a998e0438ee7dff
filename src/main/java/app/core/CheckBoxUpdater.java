package app.core;

import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

/** Once the box is filled, starts drawing the check mark. */
public class CheckBoxUpdater implements Runnable {
    public final SmoothCheckBox checkBox;

    public CheckBoxUpdater(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        this.checkBox.animating = true;
        this.checkBox.postInvalidate();
    }
}
