/*
 * Abstract base that sizes an int index array and a float array twice as long, leaving subclasses
 * to populate both in fill().
 */
package app.core;

import android.animation.Animator;

public abstract class AnimationBuffer<T extends Animator> {

    public final int[] indices;
    public final float[] values;
    public AnimationTarget target;

    public AnimationBuffer(int total) {
        this.indices = new int[total];
        this.values = new float[total * 2];
    }

    public abstract void fill();

    /**
     * Returns (proportion - total) / target as a float. For example, (5, 3, 4) gives 0.5. A zero
     * target yields infinity or NaN rather than throwing.
     */
    public float fraction(int proportion, int total, int target) {
        return ((float) (proportion - total)) / ((float) target);
    }
}
