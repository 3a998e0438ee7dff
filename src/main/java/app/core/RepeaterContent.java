/*
 * Draws a group of shape contents several times. Each copy is placed by a transform evaluated at
 * its index plus an animated offset, and faded between a start and an end opacity. visit has to
 * run first: it moves every content that precedes this one in the iterator into a ContentGroup,
 * which drawing, bounds, path and setContents then delegate to. The copy count, offset and
 * transform animations are registered on the layer, and their changes come back through
 * onInvalidate, which invalidates the drawable.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class RepeaterContent implements ShapeRenderer, PathProvider, IteratorVisitor
        , AnimatableValue.AnimationListener, CombinedCallbacks {
    public final CompositionDrawable lottieDrawable;
    public final BaseLayer layer;
    public final String name;
    public final AnimatableValue<Float, Float> copies;
    public final AnimatableValue<Float, Float> offset;
    public final TransformHelper transform;
    public final boolean hidden;

    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public ContentGroup content;

    public RepeaterContent(CompositionDrawable lottieDrawable, BaseLayer layer, ShapeTrimPath shapeRepeater) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = shapeRepeater.name;
        this.hidden = shapeRepeater.hidden;
        // Copy count and offset come from the shape's start and end values. Each is added to the
        // layer so the layer advances it, and this object listens so any change triggers a redraw.
        this.copies = shapeRepeater.start.createAnimation();
        layer.addAnimation(this.copies);
        this.copies.listeners.add(this);
        this.offset = shapeRepeater.end.createAnimation();
        layer.addAnimation(this.offset);
        this.offset.listeners.add(this);
        AnimatableTransform transform = shapeRepeater.offset;
        // A missing transform fails here at construction rather than later during drawing.
        Objects.requireNonNull(transform);
        this.transform = new TransformHelper(transform);
        this.transform.addAnimationsToLayer(layer);
        this.transform.addListener(this);
    }

    @Override
    public void drawWithMatrix(Canvas canvas, Matrix matrix, int alpha) {
        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        float startOpacity = this.transform.startOpacity.getValue() / 100f;
        float endOpacity = this.transform.endOpacity.getValue() / 100f;

        // The fractional part of the copy count is dropped, and copies are drawn from the highest
        // index down to 0. With copies 3.7 and offset 0.5, indices 2, 1 and 0 use transform
        // positions 2.5, 1.5 and 0.5.
        for (int i = (int)copies-1; i >= 0; i--) {
            this.matrix.set(matrix);
            this.matrix.preConcat(this.transform.getMatrix(i+offset));
            // Each copy scales the incoming alpha by lerp of the two opacity fractions at i /
            // copies. With copies 4, the fraction runs 0.75, 0.5, 0.25, 0 as i goes from 3 down to
            // 0.
            float alphaCopy = alpha * MiscUtils.lerp(startOpacity, endOpacity, (float) i / copies);

            this.content.drawWithMatrix(canvas, this.matrix, (int) alphaCopy);
        }
    }

    @Override
    public void drawRectBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Bounds come from the content alone, without the per-copy transforms.
        this.content.drawRectBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public Path getPath() {
        // The path and matrix are scratch fields shared with drawing. The returned Path is cleared
        // and rebuilt by the next call, and each copy is added under only its repeater matrix, not
        // a parent matrix.
        Path contentPath = this.content.getPath();
        this.path.reset();

        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        for (int i = (int) copies - 1; i >= 0; i--) {
            this.matrix.set(this.transform.getMatrix(i + offset));
            this.path.addPath(contentPath, this.matrix);
        }

        return this.path;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        this.content.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Transform properties are tried first. Only when the transform declines are the
        // copy-count and offset keys checked, and any other property is ignored.
        if (this.transform.addValueCallback(property, callback)) {
            return;
        }

        if (property == DrawConstants.scaleFour) {
            this.copies.valueCallback = (LottieValueCallback<Float>) callback;
        } else if (property == DrawConstants.scaleFive) {
            this.offset.valueCallback = (LottieValueCallback<Float>) callback;
        }
    }

    @Override
    public void onInvalidate() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void visit(ListIterator<Content> iterator) {
        // Only the first visit builds the group; later visits return at once so the contents are
        // not taken twice.
        if (this.content != null) {
            return;
        }
        // Move the iterator to the current index.
        while (iterator.hasPrevious() && (iterator.previous() != this)) {
        }
        // Take over all contents that precede this one.
        List contents = new ArrayList<>();
        // Each collected content is removed from the iterator's list, so the caller's list no
        // longer holds it. Because collection walks backwards, the reverse restores the original
        // order.
        while (iterator.hasPrevious()) {
            contents.add(iterator.previous());
            iterator.remove();
        }
        Collections.reverse(contents);

        this.content = new ContentGroup(this.lottieDrawable, this.layer, "Repeater", this.hidden,
                contents, null);
    }

    @Override
    public void transition(KeyPath keyPath, int transitionId, List<KeyPath> resolvedKeyPaths,
                           KeyPath currentPartialKeyPathElement) {
        MiscUtils.addMatchingKeyPath(keyPath, transitionId, resolvedKeyPaths,
                currentPartialKeyPathElement, this);
    }
}
