/*
 * Hides its FloatWindow on click; hide also cancels any posted auto-hide.
 */
package app.core;

import android.view.View;

/** Close control of the floating tip. */
public class DismissClickListener3 implements View.OnClickListener {
    public final FloatWindow window;

    public DismissClickListener3(FloatWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.hide();
    }
}
