/*
 * A ConstraintLayout that, on first attach, adds a full-size ExplodeView to the window's
 * android.R.id.content container and keeps it in overlay. It also stores its own size in width and
 * height on each size change. items starts as an empty list.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ExplodeView;

import java.util.ArrayList;
import java.util.List;

public class StormView extends ConstraintLayout {

    public List<String> items = new ArrayList<>();
    public ExplodeView overlay;
    public int width;
    public int height;

    public StormView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check stops a re-attach from adding a second overlay.
        if (overlay == null) {
            // The overlay goes into the root's content container, so it covers the whole content
            // area and not just this layout.
            ViewGroup decorView = (ViewGroup) getRootView().
                    findViewById(android.R.id.content);
            ExplodeView view = new ExplodeView(getContext());
            decorView.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            overlay = view;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
}
