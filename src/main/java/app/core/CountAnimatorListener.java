/*
 * Updates the junk count-down text each frame. It reads the animator's int value, divides it by a
 * power of 1024 to get a whole number, and formats it with a DecimalFormat. The number goes into
 * sizeView and DeviceUtils.sizeUnit of the raw value goes into unitView, so unit text and scaling
 * are worked out separately.
 */
package app.core;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class CountAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView sizeView;
    public final TextView unitView;

    // Scales the animated byte count to GB, MB or KB and shows the number and its unit.
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Intrinsics.checkNotNullExpressionValue(animator, StringDecoder.decode(""));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // The animator is built with ofInt, so the value is an Integer; a null value throws
        // NullPointerException.
        int value = (Integer) animatedValue;
        TextView view = this.sizeView;
        // Locale.ENGLISH keeps the digits and separators the same whatever the device locale is.
        NumberFormat numberFormat = DecimalFormat.getInstance(Locale.ENGLISH);
        float size = value;
        String text;
        // 1.0737418E09 is 2^30. For example 1,610,612,736 bytes is 1.5 GiB, and Math.round makes
        // it 2, so the number shown is always whole at every scale.
        if (size >= 1.0737418E09F) {
            float rounded = Math.round(size / 1.0737418E09F);
            // The 100 threshold only picks which of two patterns formats the already rounded
            // number.
            if (rounded >= 100.0F) {
                DecimalFormat format;
                if (numberFormat instanceof DecimalFormat) {
                    format = (DecimalFormat) numberFormat;
                    format.applyPattern(StringDecoder.decode(""));
                } else {
                    format = new DecimalFormat(StringDecoder.decode(""));
                }
                text = format.format(rounded);
            } else {
                DecimalFormat format;
                if (numberFormat instanceof DecimalFormat) {
                    format = (DecimalFormat) numberFormat;
                    format.applyPattern(StringDecoder.decode(""));
                } else {
                    format = new DecimalFormat(StringDecoder.decode(""));
                }
                text = format.format((float) Math.round(rounded));
            }
        } else if (size >= 1.048576E06F) {
            float rounded = Math.round(size / 1.048576E06F);
            if (rounded >= 100.0F) {
                DecimalFormat format;
                if (numberFormat instanceof DecimalFormat) {
                    format = (DecimalFormat) numberFormat;
                    format.applyPattern(StringDecoder.decode(""));
                } else {
                    format = new DecimalFormat(StringDecoder.decode(""));
                }
                text = format.format(rounded);
            } else {
                DecimalFormat format;
                if (numberFormat instanceof DecimalFormat) {
                    format = (DecimalFormat) numberFormat;
                    format.applyPattern(StringDecoder.decode(""));
                } else {
                    format = new DecimalFormat(StringDecoder.decode(""));
                }
                text = format.format(rounded);
            }
        } else {
            // Below 2^20 the value is shown in units of 1024; values under 512 round to 0, and a
            // count that has reached 0 shows 0.
            float rounded = Math.round(size / 1024.0F);
            if (rounded >= 100.0F) {
                DecimalFormat format;
                if (numberFormat instanceof DecimalFormat) {
                    format = (DecimalFormat) numberFormat;
                    format.applyPattern(StringDecoder.decode(""));
                } else {
                    format = new DecimalFormat(StringDecoder.decode(""));
                }
                text = format.format(rounded);
            } else {
                DecimalFormat format;
                if (numberFormat instanceof DecimalFormat) {
                    format = (DecimalFormat) numberFormat;
                    format.applyPattern(StringDecoder.decode(""));
                } else {
                    format = new DecimalFormat(StringDecoder.decode(""));
                }
                text = format.format(rounded);
            }
        }
        view.setText(text);
        this.unitView.setText(DeviceUtils.sizeUnit(value));
    }

    public CountAnimatorListener(TextView sizeView, TextView unitView) {
        this.sizeView = sizeView;
        this.unitView = unitView;
    }
}
