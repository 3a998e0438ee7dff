/*
 * Reads a circular progress indicator's size, track thickness and direction from XML attributes
 * and theme defaults, adding to what ProgressSpec handles. The constructor runs the theme checks
 * and obtains the styled attributes with the same default attribute and style it passes to super.
 * It then reads indices 0 to 2 and recycles the array.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ns.booster.full.cleaner.R;

public final class CircularProgressSpec
extends ProgressSpec {
    public int indicatorDirection;
    public int indicatorSize;
    public int trackThickness;

    public CircularProgressSpec(Context context, AttributeSet attributeSet) {
        int defStyleRes = CircularProgressIndicator.import_;
        super(context, attributeSet, R.attr.en, R.style.u8);
        int n = context.getResources().getDimensionPixelSize(R.dimen.li);
        int n2 = context.getResources().getDimensionPixelSize(R.dimen.ld);
        int[] attrs = Styleables.circularProgress;
        int[] textAppearanceIndices = new int[0];
        ThemeValidator.checkCompatibleTheme(context, attributeSet, R.attr.en, R.style.u8);
        ThemeValidator.checkTextAppearance(context, attributeSet, attrs, R.attr.en, R.style.u8, textAppearanceIndices);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs, R.attr.en, R.style.u8);
        // strokeWidth is inherited and is read only after super has run.
        int n3 = this.strokeWidth;
        // The size is never below twice the stroke width. For example, a 6 px attribute with a 4
        // px stroke gives 8 px.
        this.indicatorSize = Math.max(ColorResolver.getDimensionPixelSize(context, typedArray, 2, n), n3 * 2);
        this.trackThickness = ColorResolver.getDimensionPixelSize(context, typedArray, 1, n2);
        this.indicatorDirection = typedArray.getInt(0, 0);
        typedArray.recycle();
    }
}
