package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Star rating bar of the feedback dialog and the result cards; tells its listener of each new rating.
 */
public class RatingBar extends android.widget.RatingBar {
    public Mode mode = Mode.DEFAULT;
    public Listener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser && listener != null) {
                listener.onRatingChanged(rating);
            }
        });
    }

    public enum Mode {
        DEFAULT
    }

    public interface Listener {
        default void onRatingChanged(float rating) {
        }
    }
}
