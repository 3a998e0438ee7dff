/*
 * Keyframe animation over Integer values whose createSeries wraps the inherited keyframes in an
 * IntegerKeyframeEvaluator.
 */
package app.core;

import java.util.List;

import app.core.Ef;
import app.core.ud;

public class IntegerSeries extends KeyframeAnimationBase<Integer, Integer> {
    public IntegerSeries(List<Ef<Integer>> list) {
        super(list);
    }

    @Override // app.core.KeyframeAnimationBase
    public ud<Integer, Integer> createSeries() {
        return new IntegerKeyframeEvaluator(this.keyframes);
    }
}
