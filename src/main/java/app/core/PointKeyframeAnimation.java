/*
 * Holds a list of point keyframes and builds a PointFKeyframeAnimation over that same list when
 * asked.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimationBase<PointF, PointF>
{

	public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes)
	{
		super(keyframes);
	}

	@Override
	public AnimatableValue<PointF, PointF> createAnimation()
	{
		return new PointFKeyframeAnimation(this.keyframes);
	}

}
