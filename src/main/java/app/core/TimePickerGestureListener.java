/*
 * Double-tap listener that keeps the default result and only checks that its TimePickerView is
 * non-null, so a null view throws NullPointerException on each double tap.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

import java.util.Objects;

public class TimePickerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TimePickerView timePickerView;

    public TimePickerGestureListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent e) {
        // The superclass result is returned unchanged, so whether the tap counts as handled
        // follows the default listener.
        boolean onDoubleTap = super.onDoubleTap(e);
        TimePickerView timePickerView = this.timePickerView;
        Objects.requireNonNull(timePickerView);
        return onDoubleTap;
    }
}
