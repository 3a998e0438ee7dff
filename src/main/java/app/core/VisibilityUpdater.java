/*
 * Keeps a layer's visible flag in step with its in-out animation, counting only exactly 1 as
 * visible.
 */
package app.core;

public class VisibilityUpdater implements AnimatableValue.AnimationListener {
    public final BaseLayer layer;

    public VisibilityUpdater(BaseLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onValueChanged() {
        boolean isVisible = layer.inOutAnimation.getFloatValue() == 1f;
        // Redraws only on a change.
        if (isVisible != layer.visible) {
            layer.visible = isVisible;
            layer.lottieDrawable.invalidateSelf();
        }
    }
}
