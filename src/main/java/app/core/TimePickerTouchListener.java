/*
 * Touch listener that passes events to the gesture detector only while the touched view is
 * checked, and otherwise returns false so the view handles the touch itself.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class TimePickerTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    /**
     * The time picker argument is not stored.
     */
    public TimePickerTouchListener(TimePickerView timePicker, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view must implement Checkable, or this cast throws.
        if (((Checkable) v).isChecked()) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
