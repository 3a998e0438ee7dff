/*
 * Holds the immutable appearance settings of one stroke, from color and width to dash pattern and
 * hidden flag, and turns them into drawable content. create builds a new ShapeStrokeContent for
 * each drawable and layer it is given and passes this object in, so the content reads its values
 * from these fields.
 */
package app.core;

import java.util.List;

public class AdUnitConfig implements NodeFactory {
  public final String name;
  public final AnimatableColorValue color;
  public final AnimatableIntegerValue alpha;
  public final IntegerSeries opacity;
  public final PointKeyframeAnimation position;

  public final PointKeyframeAnimation size;
  public final AnimatableFloatValue width;
  public final LineCap cap;

  public final LineJoin join;
  public final float miterLimit;
  /**
   * The dash list is stored as the same reference that was passed in, so later changes by the
   * caller are seen by the content.
   */
  public final List<AnimatableFloatValue> dashes;

  public final AnimatableFloatValue offset;


  public AdUnitConfig(String name, AnimatableColorValue color, AnimatableIntegerValue alpha, IntegerSeries opacity, PointKeyframeAnimation position, PointKeyframeAnimation size, AnimatableFloatValue width, LineCap cap, LineJoin join, float miterLimit, List<AnimatableFloatValue> dashes, AnimatableFloatValue offset, boolean hidden) {
    this.name = name;
    this.color = color;
    this.alpha = alpha;
    this.opacity = opacity;
    this.position = position;
    this.size = size;
    this.width = width;
    this.cap = cap;
    this.join = join;
    this.miterLimit = miterLimit;
    this.dashes = dashes;
    this.offset = offset;
    this.hidden = hidden;
  }

  public final boolean hidden;

  @Override
  public Content create(CompositionDrawable drawable, BaseLayer layer) {
    return new ShapeStrokeContent(drawable, layer, this);
  }
}
