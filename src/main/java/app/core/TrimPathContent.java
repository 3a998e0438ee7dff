/*
 * Runtime content for a trim path. The constructor turns the trim path's start, end and offset
 * values into animations, registers them with the layer so it advances them, and subscribes to
 * each. Any change in those animations is fanned out to the listeners list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, AnimatableValue.AnimationListener {
  public final boolean hidden;
  public final TrimPath.TrimPathType type;
  public final AnimatableValue<?, Float> startAnimation;
  public final AnimatableValue<?, Float> endAnimation;
  public final AnimatableValue<?, Float> offsetAnimation;
  public final List<AnimatableValue.AnimationListener> listeners = new ArrayList<>();

  public TrimPathContent(BaseLayer layer, TrimPath trimPath) {
    this.hidden = trimPath.hidden;
    this.type = trimPath.type;
    this.startAnimation = trimPath.start.createAnimation();
    this.endAnimation = trimPath.end.createAnimation();
    this.offsetAnimation = trimPath.offset.createAnimation();

    layer.addAnimation(this.startAnimation);
    layer.addAnimation(this.endAnimation);
    layer.addAnimation(this.offsetAnimation);

    // Subscribing to all three animations means a change in any of start, end or offset triggers
    // onValueChanged.
    this.startAnimation.listeners.add(this);
    this.endAnimation.listeners.add(this);
    this.offsetAnimation.listeners.add(this);
  }

  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {

  }
}
