/*
 * Runs a smooth scroll toward a target that the CenterSnapHelper then centers. It sets the speed
 * to 100 ms per inch, caps each scroll segment at 100 ms, and lets the snap helper compute the
 * final offset once the target view is found. The result is applied with the deceleration
 * interpolator.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SnapScroller extends LinearScroller {

    public final CenterSnapHelper snapHelper;

    public SnapScroller(CenterSnapHelper snapHelper, Context context) {
        super(context);
        this.snapHelper = snapHelper;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This gives milliseconds per pixel: at 480 dpi, 100/480 is about 0.208 ms per pixel.
        return 100.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        // A long distance is capped at 100 ms, while short ones keep the shorter time from the
        // parent.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        CenterSnapHelper centerSnapHelper = snapHelper;
        // Asks the snap helper for the remaining x and y offsets that bring the target view to its
        // snap position.
        int[] distances = centerSnapHelper.calculateDistanceToFinalSnap(centerSnapHelper.recyclerView.getLayoutManager(), targetView);
        int dx = distances[0];
        int dy = distances[1];
        // Scale the scroll time to get the deceleration duration
        int ceil = (int) Math.ceil(((double) calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)))) / 0.3356d);
        // When both offsets are zero the time is 0, so the action is left untouched and no extra
        // movement starts.
        if (ceil > 0) {
            action.update(dx, dy, ceil, mDecelerateInterpolator);
        }
    }
}
