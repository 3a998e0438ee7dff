/*
 * Builds a shape outline as a list of path operations plus a parallel list of shadow operations,
 * tracking the current end point and heading angle in the deprecated fields. lineTo and addArc
 * each append one of each, first calling turnTo, which inserts a corner shadow when the heading
 * turns by at most 180 degrees. applyToPath replays the path operations into an android Path under
 * a matrix, while each shadow operation draws a gradient band or fan through a ShadowRenderer.
 * reset empties both lists and sets a new start point and heading; the constructor starts at the
 * origin with heading 270.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class ShapePath {

    @Deprecated public float startX;
    @Deprecated public float startY;
    @Deprecated public float endX;
    @Deprecated public float endY;
    @Deprecated public float sweepAngle;
    @Deprecated public float currentAngle;

    public final List<PathOperation> operations = new ArrayList<>();
    /**
     * shadowOperations also receives the corner entries from turnTo, so it can be longer than
     * operations.
     */
    public final List<ShadowOperation> shadowOperations = new ArrayList<>();

    public ShapePath() {
        reset(0, 0, 270.0f, 0);
    }

    public void addArc(
            float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcPath arc = new ArcPath(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;

        operations.add(arc);

        ArcShadowOperation shadowOp = new ArcShadowOperation(arc);
        float endAngle = startAngle + sweepAngle;
        boolean drawShadowInsideArc = sweepAngle < 0;

        // The center (fromX, fromY), half-width a and half-height b define the ellipse that the
        // new end point lies on.
        float fromX = (left + right) * 0.5f;
        float a = (right - left) / 2.0f;
        float fromY = (top + bottom) * 0.5f;
        float b = (bottom - top) / 2.0f;
        // For a negative sweep the shadow goes inside the arc, so both headings are flipped by 180
        // degrees.
        float startToFromAngle = drawShadowInsideArc ? (endAngle + 180) % 360 : endAngle;
        float sweepToFromAngle = drawShadowInsideArc ? (startAngle + 180) % 360 : startAngle;
        turnTo(sweepToFromAngle);
        shadowOperations.add(shadowOp);
        currentAngle = startToFromAngle;
        // Example: bounds 0,0,100,100 with start 180 and sweep 90 give end angle 270 and center
        // (50,50), so the end point becomes about (50, 0). turnTo(180) is tried first, and the
        // heading ends at 270.
        endX = fromX + (a * (float) Math.cos(Math.toRadians(endAngle)));
        endY = fromY + (b * (float) Math.sin(Math.toRadians(endAngle)));
    }

    public void applyToPath(Matrix transform, Path path) {
        for (int i = 0, size = operations.size(); i < size; i++) {
            operations.get(i).applyToPath(transform, path);
        }
    }

    public final void turnTo(float toAngle) {
        if (currentAngle == toAngle) {
            return;
        }

        // The turn toward the new heading is wrapped with % 360. A turn over 180 adds nothing and
        // leaves the heading as it was. Example: 270 to 0 gives 90 and adds a corner, while 0 to
        // 270 gives 270 and returns.
        float sweep = ((toAngle - currentAngle) + 360) % 360;
        if (sweep > 180) {
            return;
        }
        float curCenterX = (endX);
        float curCenterY = (endY);
        // The corner arc has zero-size bounds at the current end point, and ArcShadowOperation
        // grows them by the elevation when drawing.
        ArcPath arc = new ArcPath(endX, endY, curCenterX, curCenterY);
        arc.startAngle = currentAngle;
        arc.sweepAngle = sweep;
        shadowOperations.add(new ArcShadowOperation(arc));
        currentAngle = toAngle;
    }

    // path type functions

    public void lineTo(float x, float y) {
        LinePath path = new LinePath();
        path.x = x;
        path.y = y;
        operations.add(path);

        LineShadowOperation operation = new LineShadowOperation(path, endX, endY);
        // The shadow heading is the line angle plus 270. Example: from (0,0) to (10,10) the angle
        // is 45, so turnTo(315) runs; from heading 270 that is a 45-degree turn and adds a corner.
        float sweepAngle = operation.getAngle() + 270.0f;
        float endAngle = operation.getAngle() + 270.0f;
        float angle = sweepAngle;
        turnTo(angle);
        shadowOperations.add(operation);
        currentAngle = endAngle;
        endX = x;
        endY = y;
    }

    public void reset(float startX, float startY, float angle, float sweepAngle) {
        this.startX = startX;
        this.startY = startY;
        this.endX = startX;
        this.endY = startY;
        this.currentAngle = angle;
        // Example: angle 270 with sweep 180 stores 90.
        this.sweepAngle = (angle + sweepAngle) % 360;
        operations.clear();
        shadowOperations.clear();
    }

    public static abstract class ShadowOperation {
        public static final Matrix identityMatrix = new Matrix();
        public abstract void draw(
                Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
    }

    public static abstract class PathOperation {
        public final Matrix inverse = new Matrix();

        public abstract void applyToPath(Matrix transform, Path arc);
    }

    public static class ArcPath extends PathOperation {
        /**
         * A single static RectF is reused by every ArcPath, so applyToPath calls must not overlap
         * across threads.
         */
        public static final RectF rect = new RectF();
        @Deprecated public float left;
        @Deprecated public float top;
        @Deprecated public float right;
        @Deprecated public float bottom;
        @Deprecated public float startAngle;
        @Deprecated public float sweepAngle;

        public ArcPath(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void applyToPath(Matrix transform, Path path) {
            Matrix inverse = this.inverse;
            // The path is mapped back into local coordinates, extended, then mapped forward again.
            // This adds the segment in untransformed coordinates while earlier content keeps the
            // transform.
            transform.invert(inverse);
            path.transform(inverse);
            rect.set(left, top, right, bottom);
            // With forceMoveTo false, the arc is joined to the previous point by a line instead of
            // starting a new contour.
            path.arcTo(rect, startAngle, sweepAngle, false);
            path.transform(transform);
        }
    }

    public static class LinePath extends PathOperation {
        public float x;
        public float y;

        @Override
        public void applyToPath(Matrix transform, Path path) {
            Matrix inverse = this.inverse;
            transform.invert(inverse);
            path.transform(inverse);
            path.lineTo(x, y);
            path.transform(transform);
        }
    }

    public static class LineShadowOperation extends ShadowOperation {
        public final LinePath path;
        public final float startX;
        public final float startY;

        public LineShadowOperation(LinePath path, float startX, float startY) {
            this.path = path;
            this.startX = startX;
            this.startY = startY;
        }

        @Override
        public void draw(
                Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
            float height = (path.y - startY);
            float width = (path.x - startX);
            float hypotenuse = (float) Math.hypot(height, width);
            // The rect runs along the x axis for the line's length, and the pre-translate and
            // pre-rotate place that axis on the line from (startX, startY).
            RectF rect = new RectF(0, 0, hypotenuse, 0);
            Matrix concatTransform = new Matrix(transform);
            concatTransform.preTranslate(startX, startY);
            concatTransform.preRotate(getAngle());
            // Band of the elevation's height ending on the edge line
            rect.bottom += (float) shadowElevation;
            // Example: length 50 and elevation 8 give the band (0, -8, 50, 0), and the vertical
            // gradient runs start, middle, end across it.
            rect.offset(0, -shadowElevation);
            // The static color arrays are overwritten on every draw before use.
            int[] edgeColors = ShadowRenderer.edgeColors;
            edgeColors[0] = shadowRenderer.shadowStartColor;
            edgeColors[1] = shadowRenderer.shadowMiddleColor;
            edgeColors[2] = shadowRenderer.shadowEndColor;
            shadowRenderer.edgeShadowPaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                    edgeColors, ShadowRenderer.edgePositions, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(concatTransform);
            canvas.drawRect(rect, shadowRenderer.edgeShadowPaint);
            canvas.restore();
        }

        public float getAngle() {
            // atan of the slope gives degrees between -90 and 90. A vertical line gives plus or
            // minus 90 through float infinity, and a zero-length line gives NaN.
            return (float) Math.toDegrees(Math.atan((path.y - startY) / (path.x - startX)));
        }
    }

    public static class ArcShadowOperation extends ShadowOperation {
        public final ArcPath path;

        public ArcShadowOperation(ArcPath path) {
            this.path = path;
        }

        @Override
        public void draw(
                Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
            float startAngle = path.startAngle;
            float sweepAngle = path.sweepAngle;
            RectF arcBounds = new RectF(path.left, path.top, path.right, path.bottom);
            // A negative sweep draws the shadow inside the arc, with colors going from transparent
            // to the end color. Otherwise a pie wedge is built, the bounds grow outward by the
            // elevation and the color order is reversed.
            boolean drawShadowInsideArc = sweepAngle < 0;
            Path arcPath = shadowRenderer.scratchPath;
            if (drawShadowInsideArc) {
                int[] cornerColors = ShadowRenderer.cornerColors;
                cornerColors[0] = 0;
                cornerColors[1] = shadowRenderer.shadowStartColor;
                cornerColors[2] = shadowRenderer.shadowMiddleColor;
                cornerColors[3] = shadowRenderer.shadowEndColor;
            } else {
                arcPath.rewind();
                arcPath.moveTo(arcBounds.centerX(), arcBounds.centerY());
                arcPath.arcTo(arcBounds, startAngle, sweepAngle);
                arcPath.close();
                float inset = -shadowElevation;
                arcBounds.inset(inset, inset);
                int[] cornerColors = ShadowRenderer.cornerColors;
                cornerColors[0] = 0;
                cornerColors[1] = shadowRenderer.shadowEndColor;
                cornerColors[2] = shadowRenderer.shadowMiddleColor;
                cornerColors[3] = shadowRenderer.shadowStartColor;
            }
            float radius = arcBounds.width() / 2.0f;
            // Zero-size bounds drawn inside the arc leave the radius at 0, and nothing is drawn.
            if (!(radius <= 0.0f)) {
                // These positions place the gradient in an outer ring as thick as the elevation.
                // Example: width 20 with elevation 8 grows to 36, giving radius 18, start 1 - 8/18
                // ≈ 0.56 and middle ≈ 0.78.
                float gradientStart = 1.0f - shadowElevation / radius;
                float[] cornerPositions = ShadowRenderer.cornerPositions;
                cornerPositions[1] = gradientStart;
                cornerPositions[2] = (1.0f - gradientStart) / 2.0f + gradientStart;
                RadialGradient shader = new RadialGradient(arcBounds.centerX(), arcBounds.centerY(), radius,
                        ShadowRenderer.cornerColors, cornerPositions, Shader.TileMode.CLAMP);
                shadowRenderer.cornerShadowPaint.setShader(shader);
                canvas.save();
                canvas.concat(transform);
                // Scaling y by height over width stretches the circular gradient to match the
                // arc's ellipse.
                canvas.scale(1.0f, arcBounds.height() / arcBounds.width());
                if (!drawShadowInsideArc) {
                    // DIFFERENCE removes the wedge from the drawable area for the rest of this
                    // save block.
                    canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
                    canvas.drawPath(arcPath, shadowRenderer.pathPaint);
                }
                // With useCenter true, the whole sector is filled with the radial shader.
                canvas.drawArc(arcBounds, startAngle, sweepAngle, true, shadowRenderer.cornerShadowPaint);
                canvas.restore();
            }
        }
    }


}
