/*
 * Turns a ShapeAppearance and a bounds rectangle into a Path in two passes over the four corners,
 * indexed clockwise: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left. The first pass asks
 * each corner treatment for its local path and builds matrices that place the corner and the edge
 * after it. The second pass draws each corner, then the edge toward the next corner, and can
 * record shadow operations on a drawable. Scratch paths, points and matrices are instance fields
 * reused on every call, so calls on one builder must not overlap.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Builds the outline of a shape from its 4 corners and 4 edges.
 * Edges that overlap a corner are collected in a separate path and merged with the outline at the end.
 */
public class ShapePathBuilder {

    /**
     * Per-corner local paths filled by the corner treatments and rewritten on every append.
     */
    public final ShapePath[] cornerPaths;
    /**
     * Each of these moves a local corner path onto its bounds corner: it rotates by (index + 1) *
     * 90 degrees and then translates.
     */
    public final Matrix[] cornerMatrices;
    /**
     * Each of these places an edge at its corner's mapped end point, with the same rotation as
     * that corner.
     */
    public final Matrix[] edgeMatrices;
    /**
     * Scratch point reused for every mapped coordinate; tempEndPoints holds a second point when
     * two are needed at once.
     */
    public final float[] tempPoints;
    public final float[] tempEndPoints;
    public final PointF tempPoint;
    public final ShapePath tempEdgePath;
    public final Path edgePath;
    /**
     * Rectangle of the current bounds, subtracted from edges that overlap a corner.
     */
    public final Path boundsPath;
    /**
     * Holds the current edge on its own, so it can be tested against the corners before it is
     * placed.
     */
    public final Path cornerPath;
    /**
     * Scratch path for a placed corner during the visibility test.
     */
    public final Path intersectionPath;
    /**
     * When false, edges are never tested against corners and always go straight into the output
     * path.
     */
    public boolean shouldCheckIntersection;

    /**
     * The holder idiom defers creating the shared builder until INSTANCE is first read.
     */
    public static class Holder {
        public static final ShapePathBuilder INSTANCE = new ShapePathBuilder();
    }

    public ShapePathBuilder() {
        cornerPaths = new ShapePath[4];
        cornerMatrices = new Matrix[4];
        edgeMatrices = new Matrix[4];
        tempPoint = new PointF();
        edgePath = new Path();
        boundsPath = new Path();
        tempEdgePath = new ShapePath();
        tempPoints = new float[2];
        tempEndPoints = new float[2];
        cornerPath = new Path();
        intersectionPath = new Path();
        shouldCheckIntersection = true;

        // Every index from 0 to 3 gets its own path and matrices, so the lookups by index below
        // never find an empty slot.
        for (int i = 0; i < 4; ++i) {
            cornerPaths[i] = new ShapePath();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    /**
     * Intersects edgePath with the placed path of corner index and returns true when the
     * intersection has non-empty bounds. Because op writes its result back into edgePath, the
     * caller's path is reduced to that intersection.
     */
    public final boolean isCornerVisible(Path edgePath, int index) {
        intersectionPath.reset();
        cornerPaths[index].applyToPath(cornerMatrices[index], intersectionPath);
        RectF bounds = new RectF();
        edgePath.computeBounds(bounds, true);
        intersectionPath.computeBounds(bounds, true);
        edgePath.op(intersectionPath, Path.Op.INTERSECT);
        edgePath.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1.0f && bounds.height() > 1.0f;
    }

    /**
     * Same as appendShapeWithListener with no listener, so no shadow operations are recorded.
     */
    public void appendShape(
            ShapeAppearance shapeAppearance,
            float interpolation,
            RectF bounds,
            Path path) {
        appendShapeWithListener(shapeAppearance, interpolation, bounds, null, path);
    }

    /**
     * Rewrites path with the outline of shapeAppearance in bounds, passing interpolation through
     * to every corner and edge treatment. A non-null shapeListener must be a
     * ShapedDrawable.PathCallback, because it is cast to that type.
     */
    public void appendShapeWithListener(
            ShapeAppearance shapeAppearance,
            float interpolation,
            RectF bounds,
            ShapePathBuilder.ShapeListener shapeListener,
            Path path) {
        // Rewinding clears the output and the scratch paths, so nothing from a previous call
        // remains.
        path.rewind();
        edgePath.rewind();
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);

        // First pass: each corner's size and treatment are chosen by index, with top-right as the
        // default case for index 0.
        for (int index = 0; index < 4; ++index) {
            CornerSize cornerSize;
            switch (index) {
                case 1:
                    cornerSize = shapeAppearance.bottomRightSize;
                    break;
                case 2:
                    cornerSize = shapeAppearance.bottomLeftSize;
                    break;
                case 3:
                    cornerSize = shapeAppearance.topLeftSize;
                    break;
                default:
                    cornerSize = shapeAppearance.topRightSize;
            }

            CornerTreatment cornerTreatment;
            switch (index) {
                case 1:
                    cornerTreatment = shapeAppearance.bottomRightCorner;
                    break;
                case 2:
                    cornerTreatment = shapeAppearance.bottomLeftCorner;
                    break;
                case 3:
                    cornerTreatment = shapeAppearance.topLeftCorner;
                    break;
                default:
                    cornerTreatment = shapeAppearance.topRightCorner;
            }

            // Each corner path is built in local coordinates for a 90-degree corner, using the
            // size that CornerSize resolves against bounds.
            cornerTreatment.getCornerPath(
                    cornerPaths[index],
                    90.0F,
                    interpolation,
                    cornerSize.getCornerSize(bounds));

            // Gives 90, 180, 270 and 360 degrees for indices 0 to 3, and 360 is a full turn.
            float nextEndAngle = (float) ((index + 1) * 90);
            cornerMatrices[index].reset();
            ShapePathBuilder tmp = this;
            switch (index) {
                case 1:
                    tmp.tempPoint.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    tmp.tempPoint.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    tmp.tempPoint.set(bounds.left, bounds.top);
                    break;
                default:
                    tmp.tempPoint.set(bounds.right, bounds.top);
            }

            tmp = this;
            // Translate, then preRotate, so a point is rotated in local space first and then moved
            // to the bounds corner.
            cornerMatrices[index].setTranslate(tmp.tempPoint.x, tmp.tempPoint.y);
            cornerMatrices[index].preRotate(nextEndAngle);
            tmp = this;
            // The corner's end, mapped to view coordinates, is where the following edge starts.
            tmp.tempPoints[0] = this.cornerPaths[index].endX;
            tmp.tempPoints[1] = this.cornerPaths[index].endY;
            cornerMatrices[index].mapPoints(this.tempPoints);
            edgeMatrices[index].reset();
            tmp = this;
            // The edge matrix is anchored at that point with the same rotation, so edges are also
            // built in local coordinates.
            edgeMatrices[index].setTranslate(tmp.tempPoints[0], tmp.tempPoints[1]);
            edgeMatrices[index].preRotate(nextEndAngle);
        }

        // Second pass: it needs every corner matrix from the first pass, because each edge looks
        // ahead at the next corner's start.
        for (int index = 0; index < 4; ++index) {
            ShapePathBuilder tmp = this;
            tmp.tempPoints[0] = this.cornerPaths[index].startX;
            tmp.tempPoints[1] = this.cornerPaths[index].startY;
            cornerMatrices[index].mapPoints(this.tempPoints);
            // The first corner's start opens the contour, and each later corner is joined to the
            // previous edge's end with a straight line.
            if (index == 0) {
                tmp = this;
                float r = tmp.tempPoints[0];
                float y = tmp.tempPoints[1];
                path.moveTo(r, y);
            } else {
                tmp = this;
                path.lineTo(tmp.tempPoints[0], tmp.tempPoints[1]);
            }

            tmp = this;
            tmp.cornerPaths[index].applyToPath(tmp.cornerMatrices[index], path);
            if (shapeListener != null) {
                // Record the corner's shadow operations on the drawable
                ShapePath cornerShape = this.cornerPaths[index];
                Matrix cornerMatrix = this.cornerMatrices[index];
                ShapedDrawable.PathCallback callback = (ShapedDrawable.PathCallback) shapeListener;
                BitSet incompatibleOps = callback.drawable.incompatibleShadowOps;
                // Clears this corner's bit, then stores copies of its matrix and shadow operation
                // list, so later reuse of the builder's matrices leaves the stored operation
                // unchanged.
                incompatibleOps.set(index, false);
                ShapePath.ShadowOperation[] cornerOps = callback.drawable.cornerShadowOps;
                cornerShape.addConnectingShadow(cornerShape.endShadowAngle);
                Matrix transform = new Matrix(cornerMatrix);
                ArrayList operations = new ArrayList<>(cornerShape.shadowOperations);
                cornerOps[index] = new TransformedShadowOperation(cornerShape, operations, transform);
            }

            // Wraps around, so the edge after the top-left corner leads back to the top-right
            // corner.
            int nextIndex = (index + 1) % 4;
            tmp = this;
            tmp.tempPoints[0] = this.cornerPaths[index].endX;
            tmp.tempPoints[1] = this.cornerPaths[index].endY;
            cornerMatrices[index].mapPoints(this.tempPoints);
            tmp = this;
            tmp.tempEndPoints[0] = this.cornerPaths[nextIndex].startX;
            tmp.tempEndPoints[1] = this.cornerPaths[nextIndex].startY;
            cornerMatrices[nextIndex].mapPoints(this.tempEndPoints);
            tmp = this;
            // Edge length is the straight distance from this corner's end to the next corner's
            // start, minus 0.001 and clamped at 0; points 100 apart give 99.999.
            float cornerSweep = (float) Math.hypot((tmp.tempPoints[0] - tmp.tempEndPoints[0]), (tmp.tempPoints[1] - tmp.tempEndPoints[1]));
            cornerSweep = Math.max(cornerSweep - 0.001F, 0.0F);
            tmp = this;
            tmp.tempPoints[0] = this.cornerPaths[index].endX;
            tmp.tempPoints[1] = this.cornerPaths[index].endY;
            cornerMatrices[index].mapPoints(this.tempPoints);
            float edgeOffset;
            // Indices 0 and 2 measure the vertical distance from the end point to the bounds
            // centre, and indices 1 and 3 the horizontal distance; with centerY 100 and end y 10,
            // the offset is 90.
            if (index != 1 && index != 3) {
                edgeOffset = Math.abs(bounds.centerY() - this.tempPoints[1]);
            } else {
                edgeOffset = Math.abs(bounds.centerX() - this.tempPoints[0]);
            }

            // Restarts the scratch edge at the local origin before the edge treatment draws into
            // it.
            tempEdgePath.reset(0.0F, 0.0F, 270.0F, 0.0F);

            EdgeTreatment edgeTreatment;
            switch (index) {
                case 1:
                    edgeTreatment = shapeAppearance.bottomRightEdge;
                    break;
                case 2:
                    edgeTreatment = shapeAppearance.bottomLeftEdge;
                    break;
                case 3:
                    edgeTreatment = shapeAppearance.topLeftEdge;
                    break;
                default:
                    edgeTreatment = shapeAppearance.topRightEdge;
            }

            // The edge treatment draws an edge of cornerSweep length into the scratch path, in
            // local coordinates.
            edgeTreatment.getEdgePath(cornerSweep, edgeOffset, interpolation, this.tempEdgePath);
            this.cornerPath.reset();
            this.tempEdgePath.applyToPath(this.edgeMatrices[index], this.cornerPath);
            // If checking is on and the placed edge overlaps either neighbouring corner, the edge
            // goes to edgePath. Otherwise it is appended to path, which continues the main
            // contour.
            if (this.shouldCheckIntersection && (this.isCornerVisible(this.cornerPath, index) || this.isCornerVisible(this.cornerPath, nextIndex))) {
                Path dividerPath = this.cornerPath;
                // Removes the part of this path that lies inside the bounds rectangle.
                dividerPath.op(dividerPath, boundsPath, Path.Op.DIFFERENCE);
                ShapePathBuilder tmp2 = this;
                tmp2.tempPoints[0] = this.tempEdgePath.startX;
                tmp2.tempPoints[1] = this.tempEdgePath.startY;
                edgeMatrices[index].mapPoints(this.tempPoints);
                tmp2 = this;
                float direction = tmp2.tempPoints[0];
                float point = tmp2.tempPoints[1];
                // Each diverted edge starts its own contour in edgePath, at the edge's mapped
                // start.
                edgePath.moveTo(direction, point);
                this.tempEdgePath.applyToPath(this.edgeMatrices[index], this.edgePath);
            } else {
                this.tempEdgePath.applyToPath(this.edgeMatrices[index], path);
            }

            if (shapeListener != null) {
                // Record the edge's shadow operations on the drawable; edges follow the 4 corners
                ShapePath edgeShape = this.tempEdgePath;
                Matrix edgeMatrix = this.edgeMatrices[index];
                ShapedDrawable.PathCallback callback = (ShapedDrawable.PathCallback) shapeListener;
                BitSet incompatibleOps = callback.drawable.incompatibleShadowOps;
                // Follows the same copy-then-store steps as the corner branch, writing into
                // edgeShadowOps at the corner's index.
                incompatibleOps.set(index + 4, false);
                ShapePath.ShadowOperation[] edgeOps = callback.drawable.edgeShadowOps;
                edgeShape.addConnectingShadow(edgeShape.endShadowAngle);
                Matrix transform = new Matrix(edgeMatrix);
                ArrayList operations = new ArrayList<>(edgeShape.shadowOperations);
                edgeOps[index] = new TransformedShadowOperation(edgeShape, operations, transform);
            }
        }

        // Both paths are closed before the union, and the union is skipped when no edge was
        // diverted.
        path.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }

    }

    /**
     * Has no methods; builders cast any non-null listener to ShapedDrawable.PathCallback.
     */
    public interface ShapeListener {
    }
}
