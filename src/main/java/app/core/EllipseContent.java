/*
 * Builds an ellipse outline as an Android Path from two animated points and caches it until an
 * animation or a collected trim path reports a change. onValueChanged marks the cache stale and
 * redraws the drawable. The next getPath call then rebuilds the curve, offsets it, closes it and
 * applies the trims. addValueCallback lets a caller replace either animation's value by passing
 * one of two key constants.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class EllipseContent implements PathProvider, AnimatableValue.AnimationListener, CombinedCallbacks {
    public final Path path = new Path();

    public final String name;
    public final CompositionDrawable lottieDrawable;
    public final AnimatableValue<?, PointF> positionAnimation;
    public final AnimatableValue<?, PointF> sizeAnimation;
    public final EllipseShape ellipseShape;
    /**
     * False marks the cached path as stale; each getPath run sets it and onValueChanged clears it.
     */
    public boolean pathValid;
    public CompoundTrimPath trimPaths = new CompoundTrimPath();

    public EllipseContent(CompositionDrawable compositionDrawable, BaseLayer baseLayer, EllipseShape ellipseShape) {
        this.name = ellipseShape.name;
        this.lottieDrawable = compositionDrawable;
        this.positionAnimation = ellipseShape.position.createAnimation();
        this.sizeAnimation = ellipseShape.size.createAnimation();
        this.ellipseShape = ellipseShape;
        baseLayer.addAnimation(this.positionAnimation);
        baseLayer.addAnimation(this.sizeAnimation);
        // Registering as a listener makes every animated value change invalidate the cached path.
        this.positionAnimation.listeners.add(this);
        this.sizeAnimation.listeners.add(this);
    }

    @Override
    public void transition(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        MiscUtils.addMatchingKeyPath(keyPath, i, list, keyPath2, this);
    }

    @Override
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path that is still marked valid, so later calls return at
        // once.
        if (this.ellipseShape.hidden) {
            this.pathValid = true;
            return this.path;
        }
        // The value of positionAnimation is the full width and height, which is halved into radii.
        // Example: 100 by 60 gives x 50, y 30, f about 27.61 and f2 about 16.57.
        PointF dimensions = this.positionAnimation.getValue();
        float x = dimensions.x / 2.0f;
        float y = dimensions.y / 2.0f;
        // control point distance for approximating a quarter ellipse with a cubic curve
        float f = x * 0.55228f;
        float f2 = 0.55228f * y;
        this.path.reset();
        // Both branches start at the top point (0, -y). The reversed branch goes left, bottom,
        // right; the other goes right, bottom, left, so the two trace the same ellipse in opposite
        // directions.
        if (this.ellipseShape.reversed) {
            this.path.moveTo(0.0f, -y);
            this.path.cubicTo(0.0f - f, -y, -x, 0.0f - f2, -x, 0.0f);
            this.path.cubicTo(-x, f2 + 0.0f, 0.0f - f, y, 0.0f, y);
            this.path.cubicTo(f + 0.0f, y, x, f2 + 0.0f, x, 0.0f);
            this.path.cubicTo(x, 0.0f - f2, f + 0.0f, -y, 0.0f, -y);
            PointF value = this.sizeAnimation.getValue();
            // The curve is built around the origin, then moved by sizeAnimation's value, which
            // serves as its center.
            this.path.offset(value.x, value.y);
            this.path.close();
            this.trimPaths.applyTo(this.path);
            this.pathValid = true;
            return this.path;
        } else {
            this.path.moveTo(0.0f, -y);
            this.path.cubicTo(f + 0.0f, -y, x, 0.0f - f2, x, 0.0f);
            this.path.cubicTo(x, f2 + 0.0f, f + 0.0f, y, 0.0f, y);
            this.path.cubicTo(0.0f - f, y, -x, f2 + 0.0f, -x, 0.0f);
            this.path.cubicTo(-x, 0.0f - f2, 0.0f - f, -y, 0.0f, -y);
            PointF value2 = this.sizeAnimation.getValue();
            this.path.offset(value2.x, value2.y);
            this.path.close();
            this.trimPaths.applyTo(this.path);
            this.pathValid = true;
            return this.path;
        }
    }

    @Override
    public void setContents(List<Content> list, List<Content> list2) {
        for (int i = 0; i < list.size(); i++) {
            Content content = list.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                // Only trims of type SIMULTANEOUSLY are kept; all other contents, and the second
                // list, are ignored here.
                if (trimPathContent.type == TrimPathModel.TrimPathType.SIMULTANEOUSLY) {
                    this.trimPaths.items.add(trimPathContent);
                    trimPathContent.listeners.add(this);
                }
            }
        }
    }

    @Override
    public void onValueChanged() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T t, ValueCallback<T> valueCallback) {
        // Keys are matched by identity, so only these exact constant objects select an animation;
        // any other key has no effect.
        if (t == DrawConstants.controlPointB) {
            AnimatableValue<?, PointF> baseKeyframeAnimation = this.positionAnimation;
            ValueCallback<PointF> previousCallback = baseKeyframeAnimation.valueCallback;
            baseKeyframeAnimation.valueCallback = (ValueCallback<PointF>) valueCallback;
        } else if (t == DrawConstants.tempPoint) {
            AnimatableValue<?, PointF> baseKeyframeAnimation2 = this.sizeAnimation;
            ValueCallback<PointF> previousCallback2 = baseKeyframeAnimation2.valueCallback;
            baseKeyframeAnimation2.valueCallback = (ValueCallback<PointF>) valueCallback;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }
}
