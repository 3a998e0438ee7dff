/*
 * Root layout that lets its content draw under the status bar, pads itself down by the top inset,
 * and passes every dispatched key event to one stored key listener.
 */
package com.ns.phone.boost.cleaner.app.locker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class LockRootView extends RelativeLayout {
    public OnKeyListener keyListener;
    public LockRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSystemUiVisibility(getSystemUiVisibility() | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                // Only the top inset is applied; consuming the insets keeps children from applying
                // them a second time.
                view.setPaddingRelative(0,insets.getSystemWindowInsetTop(),0,0);
                return insets.consumeSystemWindowInsets();
            }
        });
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyListener != null) {
            keyListener.onKey(this,event.getKeyCode(),event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnKeyListener(OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
