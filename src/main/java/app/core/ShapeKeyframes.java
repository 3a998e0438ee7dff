/*
 * Keyframes of text documents that never interpolate: each frame gives its start value whatever
 * the progress.
 */
package app.core;

import java.util.List;

public class ShapeKeyframes extends BaseKeyframes<TextDocument> {

    public ShapeKeyframes(List<Keyframe<TextDocument>> keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(Keyframe<TextDocument> keyframe, float keyframeProgress) {
        return keyframe.startValue;
    }
}
