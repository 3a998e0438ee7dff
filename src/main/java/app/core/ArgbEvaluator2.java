/*
 * Blends two ARGB colours for property animators in linear light. Each colour channel is decoded
 * with a 2.2 power, blended by the fraction, re-encoded with the inverse power and repacked. Alpha
 * is blended without the power curve. One shared INSTANCE serves all callers because the evaluator
 * keeps no state.
 */
package app.core;

import android.animation.TypeEvaluator;

public class ArgbEvaluator2 implements TypeEvaluator {

    public static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();


    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = (startInt >> 24 & 0xff) / 255.0f;
        // For example, a channel of 128 decodes to (128/255)^2.2 ≈ 0.22, and re-encoding
        // 0.22^(1/2.2) × 255 gives about 128 again.
        float startR = (float) Math.pow((startInt >> 16 & 0xFF) / 255.0f, 2.2);
        float startG = (float) Math.pow((startInt >> 8 & 0xFF) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xFF) / 255.0f, 2.2);
        int endInt = (Integer) endValue;
        float endA = (endInt >> 24 & 0xFF) / 255.0f;
        float endR = (float) Math.pow((endInt >> 16 & 0xFF) / 255.0f, 2.2);
        float endG = (float) Math.pow((endInt >> 8 & 0xFF) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xFF) / 255.0f, 2.2);
        float a = ViewLogUtils.linearInterpolate(endA, startA, fraction, startA);
        float r = ViewLogUtils.linearInterpolate(endR, startR, fraction, startR);
        float g = ViewLogUtils.linearInterpolate(endG, startG, fraction, startG);
        float b = ViewLogUtils.linearInterpolate(endB, startB, fraction, startB);
        // Inverse power back to gamma space, scaled to 0–255 before rounding.
        r = (float) Math.pow(r, 1 / 2.2) * 0xff;
        g = (float) Math.pow(g, 1 / 2.2) * 0xff;
        b = (float) Math.pow(b, 1 / 2.2) * 0xff;
        // Each rounded channel goes into its own byte, with alpha in the top eight bits.
        return Math.round(a * 0xff) << 24
                | Math.round(r) << 16
                | Math.round(g) << 8
                | Math.round(b);
    }
}
