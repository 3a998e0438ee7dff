/*
 * Static helpers for animation: capability flags, a way to combine two animators into one, and a
 * matrix evaluator that tweens between two Matrix values.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.os.Build;

public class AnimatorUtils
{
    /**
     * canTransform and canAnimate are fixed to true in the static block; only isApi28OrLater
     * depends on the running SDK level.
     */
    public static final boolean canTransform;
    public static final boolean canAnimate;
    public static final boolean isApi28OrLater;
    
    static {
        canTransform = true;
        canAnimate = true;
        isApi28OrLater = (Build.VERSION.SDK_INT >= 28);
    }
    
    /**
     * Either argument may be null, and then the other is returned as is; two nulls give null. An
     * AnimatorSet that runs both together is built only when both exist.
     */
    public static Animator mergeAnimators(final Animator animator, final Animator animator2) {
        if (animator == null) {
            return animator2;
        }
        if (animator2 == null) {
            return animator;
        }
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, animator2);
        return (Animator)set;
    }
    
    public static class MatrixEvaluator implements TypeEvaluator<Matrix>
    {
        public final float[] startValues;
        public final float[] endValues;
        public final Matrix result;
        
        public MatrixEvaluator() {
            this.startValues = new float[9];
            this.endValues = new float[9];
            this.result = new Matrix();
        }

        /**
         * Interpolates each of the nine matrix values linearly; for example, start 0, end 10 and
         * fraction 0.25 give 2.5. endValues is overwritten as scratch space, and the same result
         * Matrix is returned on every call, so a caller must copy it before the next evaluate.
         */
        @Override
        public Matrix evaluate(final float n, final Matrix matrix, final Matrix matrix2) {
            matrix.getValues(this.startValues);
            matrix2.getValues(this.endValues);
            for (int i = 0; i < 9; ++i) {
                final float[] endValues = this.endValues;
                final float n2 = endValues[i];
                final float[] startValues = this.startValues;
                endValues[i] = (n2 - startValues[i]) * n + startValues[i];
            }
            this.result.setValues(this.endValues);
            return this.result;
        }
    }
}
