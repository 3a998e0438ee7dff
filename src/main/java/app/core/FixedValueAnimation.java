/*
 * Holds one fixed value as an animation with no keyframes. Every getValue overload asks the value
 * callback for that same value as both start and end, using the stored progress. Its end progress
 * is always 1.
 */
package app.core;

import java.util.Collections;

public class FixedValueAnimation<K, A> extends AnimatableValue<K, A> {
    public FixedValueAnimation(ValueCallback<A> callback, A value) {
        super(Collections.<Keyframe<K>>emptyList());
        valueCallback = callback;
        this.value = value;
    }

    public final A value;

    @Override
    public void release() {
        // Calls the parent release only when a value callback is set.
        if (valueCallback != null) {
            super.release();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public A getValue() {
        // The value goes in as both start and end, and the current progress fills all three
        // progress slots, so the callback decides the result.
        return valueCallback.getValue(0, 0,value, value, progress, progress,
                progress);
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float progressNormalized) {
        return getValue();
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }
}
