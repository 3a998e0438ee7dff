/*
 * Static drawing helpers: saving a canvas layer, trimming a path to a fractional window, reading
 * display density and matrix scale, closing streams quietly and resizing bitmaps. Scratch
 * PathMeasure, Path and float[] objects are kept per thread, so applyTrimPath and getMatrixScale
 * allocate nothing per call and calls on different threads never share a buffer. saveLayer calls
 * DelayCounter.decrementRefCount with a label after it runs, and so does every exit from
 * applyTrimPath.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import java.io.Closeable;

public final class DrawUtils {

    /**
     * Reused by applyTrimPath, where setPath replaces its contents on each call.
     */
    public static final ThreadLocal<PathMeasure> pathMeasure = new ThreadLocal<PathMeasure>() {
        @Override
        protected PathMeasure initialValue() {
            return new PathMeasure();
        }
    };
    /**
     * Holds the main trimmed segment, and pathTemp2 holds the wrap-around piece that is joined to
     * it.
     */
    public static final ThreadLocal<Path> pathTemp1 = new ThreadLocal<Path>() {
        @Override
        protected Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> pathTemp2 = new ThreadLocal<Path>() {
        @Override
        protected Path initialValue() {
            return new Path();
        }
    };
    /**
     * Four floats hold two x,y points, which getMatrixScale maps in place.
     */
    public static final ThreadLocal<float[]> matrixValues = new ThreadLocal<float[]>() {
        @Override
        protected float[] initialValue() {
            return new float[4];
        }
    };
    /**
     * About 0.7071, so the point (0.7071, 0.7071) lies at distance 1 from the origin.
     */
    public static final float SQRT2_OVER_2 = (float) (Math.sqrt(2.0) / 2.0);
    /**
     * A value of -1 means the density has not been read yet; getDisplayDensity fills it on first
     * use.
     */
    public static float displayDensity = -1.0f;

    public static void saveLayer(Canvas canvas, RectF bounds, Paint paint, int restoreFlags) {
        // Below API 23 the overload that takes flags is used. From API 23 on, the two-argument
        // overload is used, so restoreFlags has no effect there.
        if (Build.VERSION.SDK_INT < 23) {
            canvas.saveLayer(bounds, paint, restoreFlags);
        } else {
            canvas.saveLayer(bounds, paint);
        }
        DelayCounter.decrementRefCount("Utils#saveLayer");
    }

    /**
     * Replaces inPath with the part that lies between startPercentage and endPercentage of its
     * length, shifted by offsetPercentage, all given as fractions of the length. A window that
     * runs past either end of the path wraps around, and two segments are then joined.
     */
    public static void applyTrimPath(Path inPath, float startPercentage, float endPercentage, float offsetPercentage) {
        PathMeasure pathMeasure = DrawUtils.pathMeasure.get();
        Path path = pathTemp1.get();
        Path path2 = pathTemp2.get();
        pathMeasure.setPath(inPath, false);
        float length = pathMeasure.getLength();
        // A start of 1 with an end of 0 leaves the path unchanged.
        if (startPercentage == 1f && endPercentage == 0f) {
            DelayCounter.decrementRefCount("applyTrimPathIfNeeded");
            return;
        }

        // Paths shorter than one unit are left untouched, and so is a window covering the whole
        // path, where end minus start is within 0.01 of 1.
        if (length < 1f || Math.abs(endPercentage - startPercentage - 1f) < .01) {
            DelayCounter.decrementRefCount("applyTrimPathIfNeeded");
            return;
        }

        float start = startPercentage * length;
        float end = endPercentage * length;
        // Ordering the two values lets callers pass the end before the start.
        float newStart = Math.min(start, end);
        float newEnd = Math.max(start, end);

        float offset = offsetPercentage * length;
        newStart += offset;
        newEnd += offset;

        // If the trim path has rotated around the path, we need to shift it back.
        if (newStart >= length && newEnd >= length) {
            newStart = MiscUtils.floorMod(newStart, length);
            newEnd = MiscUtils.floorMod(newEnd, length);
        }

        if (newStart < 0) {
            newStart = MiscUtils.floorMod(newStart, length);
        }
        if (newEnd < 0) {
            newEnd = MiscUtils.floorMod(newEnd, length);
        }

        // An empty window clears the path, so nothing is drawn.
        if (newStart == newEnd) {
            inPath.reset();
            DelayCounter.decrementRefCount("applyTrimPathIfNeeded");
            return;
        }

        // A start that has been wrapped above the end moves back below zero by one length; for
        // example, start 80 and end 30 on a length of 100 become -20 and 30.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        path.reset();
        // getSegment clamps its range to the path, so this draws only the in-range part; the part
        // outside is added below.
        pathMeasure.getSegment(newStart, newEnd, path, true);

        if (newEnd > length) {
            path2.reset();
            // Example: length 100, newStart 90, newEnd 120; the first segment covers 90 to 100 and
            // this adds 0 to 20.
            pathMeasure.getSegment(0, newEnd % length, path2, true);
            path.addPath(path2);
        } else if (newStart < 0) {
            path2.reset();
            // Example: length 100, newStart -20, newEnd 30; the first segment covers 0 to 30 and
            // this adds 80 to 100.
            pathMeasure.getSegment(newStart + length, length, path2, true);
            path.addPath(path2);
        }
        inPath.set(path);
        DelayCounter.decrementRefCount("applyTrimPathIfNeeded");
    }

    public static float getDisplayDensity() {
        // Read from Resources.getSystem() on the first call and cached in displayDensity after
        // that.
        if (displayDensity == -1f) {
            displayDensity = Resources.getSystem().getDisplayMetrics().density;
        }
        return displayDensity;
    }

    /**
     * A null argument is ignored, runtime exceptions from close propagate, and checked exceptions
     * are swallowed.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Returns how long a unit diagonal becomes after mapping, used as one scale factor.
     * Translation cancels because both points move equally. Example: a uniform scale of 2 maps
     * (0.7071, 0.7071) to (1.414, 1.414), which gives 2, and a pure rotation gives 1.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] matrixValues = DrawUtils.matrixValues.get();
        // Maps the origin and a diagonal point, then measures the distance between them.
        matrixValues[0] = 0;
        matrixValues[1] = 0;
        matrixValues[2] = SQRT2_OVER_2;
        matrixValues[3] = SQRT2_OVER_2;
        matrix.mapPoints(matrixValues);
        return (float) Math.hypot(matrixValues[2] - matrixValues[0], matrixValues[3] - matrixValues[1]);
    }

    /**
     * Returns the same bitmap when the size already matches. Otherwise it returns a filtered copy
     * and recycles the input, so callers must not use the passed bitmap again in that case.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaledBitmap;
    }
}
