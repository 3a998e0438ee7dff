/*
 * Transition that slides views along a line running from an epicenter through each view's center.
 * Appearing views travel inward from outside the scene, and disappearing ones travel outward. Both
 * capture methods record each view's on-screen rectangle under one key. onAppear reads that
 * rectangle from the end values, onDisappear from the start values. Both pass it to
 * calculateTranslation for an offset vector, then build the animator with TranslationAnimator. The
 * screenLocation array is shared scratch space that every call overwrites, so its contents are
 * only meaningful right after the method that filled it.
 */
package app.core;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ns.booster.full.cleaner.R;

/**
 * An Explode transition moves disappearing views outward toward the edges of the scene,
 * and appearing views in from them.
 */
public class ExplodeTransition extends VisibilityTransition {

    private final static String PROPNAME_SCREEN_BOUNDS = "android:explode:screenBounds";
    public int[] screenLocation = new int[2];
    public final static TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public final static TimeInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    public ExplodeTransition(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.propagation = new g9();
    }

    /**
     * Stores the rectangle in screen coordinates, from the on-screen top-left plus the current
     * width and height, so views in different parents can be compared with the epicenter.
     */
    private void captureScreenBounds(H9 transitionValues) {
        View view = transitionValues.if__2;
        view.getLocationOnScreen(this.screenLocation);
        int left = this.screenLocation[0];
        int top = this.screenLocation[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        transitionValues.do__2.put(PROPNAME_SCREEN_BOUNDS, new Rect(left, top, right, bottom));
    }

    @Override
    public void captureStartValues(H9 transitionValues) {
        captureValues(transitionValues);
        captureScreenBounds(transitionValues);
    }

    @Override
    public void captureEndValues(H9 transitionValues) {
        captureValues(transitionValues);
        captureScreenBounds(transitionValues);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view,
                             H9 startValues,
                             H9 endValues) {
        Rect bounds = (Rect) endValues.do__2.get(PROPNAME_SCREEN_BOUNDS);
        float endX = view.getTranslationX();
        float endY = view.getTranslationY();
        // The vector lands in screenLocation. Adding it to the resting translation gives a start
        // point pushed outward, and the decelerating animation brings the view back to rest.
        calculateTranslation(sceneRoot, bounds, this.screenLocation);
        int[] screenLocation = this.screenLocation;
        float startX = endX + screenLocation[0];
        float startY = endY + screenLocation[1];
        return TranslationAnimator.create(view, endValues, bounds.left, bounds.top, startX, startY, endX, endY,
                DECELERATE_INTERPOLATOR, this);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view,
                                H9 startValues,
                                H9 endValues) {
        Rect bounds = (Rect) startValues.do__2.get(PROPNAME_SCREEN_BOUNDS);
        int left = bounds.left;
        int top = bounds.top;
        float startX = view.getTranslationX();
        float startY = view.getTranslationY();
        // A view may carry a stored int[] screen position under this tag. When it does, the end
        // translation is shifted by how far that position lies from the captured bounds, and the
        // Rect, which is the object held in the start values, is moved there before the direction
        // is computed.
        int[] viewPosition = (int[]) startValues.if__2.getTag(R.id.ad8);
        float endX = startX;
        float endY = startY;
        if (viewPosition != null) {
            endX += viewPosition[0] - bounds.left;
            endY += viewPosition[1] - bounds.top;
            bounds.offsetTo(viewPosition[0], viewPosition[1]);
        }
        calculateTranslation(sceneRoot, bounds, this.screenLocation);
        int[] screenLocation = this.screenLocation;
        endX += screenLocation[0];
        endY += screenLocation[1];
        // The exit moves from the current translation out along the vector, with acceleration, so
        // the view speeds up as it leaves.
        return TranslationAnimator.create(view, startValues, left, top, startX, startY, endX, endY,
                ACCELERATE_INTERPOLATOR, this);
    }

    /**
     * Computes a screen-space vector from the epicenter through the center of bounds, scaled to
     * the distance from the epicenter to the scene's farthest corner, so the view is carried far
     * enough to leave the scene. Example: scene at (0,0), size 1000x2000, no epicenter, no
     * translation. The epicenter is (500,1000). A bounds center of (800,1000) gives direction
     * (1,0) and edge distances 500 and 1000, so the length is about 1118 and the vector is
     * (1118,0).
     */
    public final void calculateTranslation(View view, Rect bounds, int[] outVector) {
        view.getLocationOnScreen(this.screenLocation);
        // The scene origin is copied into locals because callers pass this.screenLocation as
        // outVector, and the results overwrite it at the end.
        int sceneX = this.screenLocation[0];
        int sceneY = this.screenLocation[1];
        Rect epicenter = getEpicenter();
        int epicenterX;
        int epicenterY;
        if (epicenter == null) {
            int centerX = view.getWidth() / 2;
            int centerY = view.getHeight() / 2;
            epicenterX = sceneX + centerX + Math.round(view.getTranslationX());
            epicenterY = sceneY + centerY + Math.round(view.getTranslationY());
        } else {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        }
        float directionX;
        float directionY;
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();
        float xVector = centerX - epicenterX;
        float yVector = centerY - epicenterY;
        if (xVector != 0 || yVector != 0) {
            directionX = xVector;
            directionY = yVector;
        } else {
            // The view sits on the epicenter: pick a random direction
            directionX = (float) (Math.random() * 2) - 1;
            directionY = (float) (Math.random() * 2) - 1;
        }
        float length = (float) Math.sqrt((directionX * directionX) + (directionY * directionY));
        directionX /= length;
        directionY /= length;
        // Takes the larger of the epicenter's distances to the two opposite edges on each axis,
        // which bounds the travel needed to reach the farthest side.
        float distanceFromEdgeX = Math.max(epicenterX - sceneX, sceneX + view.getWidth() - epicenterX);
        float distanceFromEdgeY = Math.max(epicenterY - sceneY, sceneY + view.getHeight() - epicenterY);
        float escapeVelocity = (float) Math.sqrt((distanceFromEdgeX * distanceFromEdgeX)
                + (distanceFromEdgeY * distanceFromEdgeY));

        outVector[0] = Math.round(directionX * escapeVelocity);
        outVector[1] = Math.round(escapeVelocity * directionY);
    }

}
