/*
 * PIN keypad that builds a four-row grid of buttons in code and keeps the typed digits in pin. Key
 * presses go through pressDigit and deleteDigit, which update the optional IndicatorDots and then
 * notify pinLockListener; clear resets without notifying. indicatorDots and pinLockListener are
 * plain fields the host assigns, and indicatorDots must be set before setPinLength for the dots to
 * be built.
 */
package com.ns.phone.boost.cleaner.view.pinview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/** Number pad for a PIN: ten digit keys and a delete key; reports to its listener. */
public class PinLockView extends LinearLayout {

    public static final String DELETE_LABEL = "\u232b";

    public int pinLength = 4;
    public IndicatorDots indicatorDots;
    public PinCallback pinLockListener;
    public final StringBuilder pin = new StringBuilder();

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Key codes: 0 to 9 are digits, -2 is delete, and -1 is an invisible, disabled spacer that
        // keeps 0 in the middle column under 8.
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {-1, 0, -2}};
        for (int[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER);
            for (final int key : row) {
                Button button = new Button(context);
                if (key >= 0) {
                    button.setText(String.valueOf(key));
                    button.setOnClickListener(v -> pressDigit(key));
                } else if (key == -2) {
                    button.setText(DELETE_LABEL);
                    button.setOnClickListener(v -> deleteDigit());
                } else {
                    button.setEnabled(false);
                    button.setVisibility(INVISIBLE);
                }
                // Width 0 with weight 1 gives each row three equal columns.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Only forwards the length to dots that are already attached. A pin already longer than the
     * new length is kept, and further digits are refused.
     */
    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
        }
    }

    public void pressDigit(int digit) {
        // A full entry ignores more digits and fires no callback.
        if (pin.length() >= pinLength) {
            return;
        }
        pin.append(digit);
        // Progress fires before completion: with length 4, the fourth digit gives onPinProgress(4,
        // 1234) and then onPinEntered(1234).
        update();
        if (pin.length() == pinLength && pinLockListener != null) {
            pinLockListener.onPinEntered(pin.toString());
        }
    }

    public void deleteDigit() {
        if (pin.length() == 0) {
            return;
        }
        pin.deleteCharAt(pin.length() - 1);
        update();
        // After update has fired onPinProgress with length 0, emptying the entry also fires
        // onPinCleared. Deleting from an already empty entry fires nothing.
        if (pin.length() == 0 && pinLockListener != null) {
            pinLockListener.onPinCleared();
        }
    }

    /**
     * Empties the entry and the dots without any listener call, unlike deleteDigit.
     */
    public void clear() {
        pin.setLength(0);
        if (indicatorDots != null) {
            indicatorDots.updateDots(0);
        }
    }

    public void update() {
        if (indicatorDots != null) {
            indicatorDots.updateDots(pin.length());
        }
        if (pinLockListener != null) {
            pinLockListener.onPinProgress(pin.length(), pin.toString());
        }
    }
}
