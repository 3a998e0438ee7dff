/*
 * Radio button that reads a button tint and a tint flag from styled attributes at construction. On
 * attach, if the flag is set and no button tint exists, it builds a four-state ColorStateList from
 * three theme colors. It keeps that list in tintList, so the list is built once per instance, and
 * applies it.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.applovin.sdk.R;

public class MaterialRadioButton extends TintRadioButton {
  
  /**
   * Rows pair with the cr indices built in onAttachedToWindow; a negative attribute means the
   * state must be absent, so the rows cover every enabled and checked combination.
   */
  public static final int[][] STATE_TINT_STATES = {
      new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
      new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

  public boolean useTint;
  public ColorStateList tintList;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
        ThemeEnforcer.wrap(
            context, attrs, R.attr.radioButtonStyle, com.ns.booster.full.cleaner.R.style.ud),
        attrs,
        R.attr.radioButtonStyle);

    Context context2 = getContext();

    TypedArray a =
        ThemedAttributes.obtain(
            context2,
            attrs,
            Styleables.radioButton,
            R.attr.radioButtonStyle,
            com.ns.booster.full.cleaner.R.style.ud);

    // Indices 0 and 1 follow the order of Styleables.radioButton; if this sets a non-null tint,
    // onAttachedToWindow skips building its own.
    if (a.hasValue(0)) {
      setButtonTintList(ThemeColors.getColorStateList(context2, a, 0));
    }
    useTint = a.getBoolean(1, false);

    a.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (useTint && getButtonTintList() == null) {
      useTint = true;
      if (tintList == null) {
        int radioColorStateList = ThemeColors.getColor(this, R.attr.colorControlActivated);
        int defaultControlColor = ThemeColors.getColor(this, com.ns.booster.full.cleaner.R.attr.fx);
        int controlBackgroundColor = ThemeColors.getColor(this, com.ns.booster.full.cleaner.R.attr.gb);
        
        int[][] buf = STATE_TINT_STATES;
        int empty = buf.length;
        int[] cr = new int[empty];
        
        // Each color layers onto controlBackgroundColor with a fraction: 1.00 for enabled checked,
        // 0.54 for enabled unchecked, and 0.38 for both disabled rows.
        cr[0] = ThemeColors.layer(controlBackgroundColor, radioColorStateList, 1.00f);
        cr[1] = ThemeColors.layer(controlBackgroundColor, defaultControlColor, 0.54f);
        cr[2] = ThemeColors.layer(controlBackgroundColor, defaultControlColor, 0.38f);
        cr[3] = ThemeColors.layer(controlBackgroundColor, defaultControlColor, 0.38f);
        
        tintList = new ColorStateList(buf, cr);
      }
      setButtonTintList(tintList);
    }
  }
}
