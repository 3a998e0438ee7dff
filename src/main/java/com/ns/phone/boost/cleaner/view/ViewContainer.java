/*
 * Forwards back-key events from this layout to a listener, then dispatches them normally.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import app.core.ContainerListener;

import java.util.Objects;

public class ViewContainer extends RelativeLayout {
    public OnBackPressedListener backKeyListener = null;

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnBackPressedListener {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        OnBackPressedListener listener = this.backKeyListener;
        if (listener != null) {
            // Any non-null listener must be a ContainerListener, or this cast throws
            // ClassCastException. The callback runs for every back-key event, down and up alike,
            // and the event still goes on to super.
            ContainerListener containerListener = (ContainerListener) listener;
            Objects.requireNonNull(containerListener);
            if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                containerListener.listener.onBackPressed();
            }
        }

        return super.dispatchKeyEvent(e);
    }
}
