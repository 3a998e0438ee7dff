/*
 * An image view with a checked flag, exposed through Checkable and published as state_checked in
 * its drawable state, so that state-list drawables can switch images.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableImageView extends AppCompatImageView implements Checkable {
    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    public boolean checked;

    public CheckableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room to append
        // state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        Intrinsics.checkNotNullExpressionValue(drawableState, StringDecoder.decode(""));
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // do nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }
}
