package app.core;

import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

/** Draws the next step of the growing check mark. */
public class CheckBoxRedrawRunnable implements Runnable {
    public final SmoothCheckBox checkBox;

    public CheckBoxRedrawRunnable(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        this.checkBox.postInvalidate();
    }
}
