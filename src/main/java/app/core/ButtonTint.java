/*
 * Holds a button's tint colors and blend mode, plus flags saying whether each one was set.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class ButtonTint {
    public ColorStateList buttonTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasButtonTint;
    public boolean hasTintMode;
}
