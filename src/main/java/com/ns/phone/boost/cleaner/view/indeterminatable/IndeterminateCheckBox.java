package com.ns.phone.boost.cleaner.view.indeterminatable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A group's check box with three states: all of the group selected (true), none (false) or some (null,
 * drawn checked and faded). A tap selects all, or none when all were; the listener hears the new state.
 */
public class IndeterminateCheckBox extends AppCompatCheckBox {
    public interface TriStateListener {
        void onStateChanged(IndeterminateCheckBox checkBox, Boolean state);
    }

    public TriStateListener listener;
    public Boolean state = Boolean.FALSE;

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
        super.setChecked(state == null || state);
        setAlpha(state == null ? 0.5f : 1f);
    }

    @Override
    public void toggle() {
        setState(state == Boolean.TRUE ? Boolean.FALSE : Boolean.TRUE);
        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }
}
