package app.core;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Requests the window insets once the view is attached, then removes itself.
 */
public class InsetsAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        AtomicInteger idCounter = ViewUtils.idCounter;
        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View v) { }
}
