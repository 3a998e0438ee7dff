/*
 * A Runnable that holds a view and a target Rect. When run, it fills outRect through
 * transitionSupport.calculateRectInWindow(v, outRect), so the calculation can be posted to run
 * later.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

public class DeferredRectUpdate implements Runnable {
    public final TransitionSupport transitionSupport;
    public final View v;
    public final Rect outRect;

    public DeferredRectUpdate(Dispatcher dispatcher, TransitionSupport transitionSupport, View v, Rect outRect) {
        this.transitionSupport = transitionSupport;
        this.v = v;
        this.outRect = outRect;
    }
    @Override
    public void run() {
        transitionSupport.calculateRectInWindow(v, outRect);
    }
}
