/*
 * Handles taps on a zoomable image through its attacher. A double tap steps the scale up through
 * fixed levels and wraps back to 1.0. A confirmed single tap posts a PhotoTapEvent when it lands
 * inside the displayed image.
 */
package app.core;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A class that handles double-tab and single-tap gestures.
 *
 */
public class ZoomGestureListener implements GestureDetector.OnDoubleTapListener {
    public ZoomAttacher attacher;


    public ZoomGestureListener(ZoomAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (attacher == null) {
            return false;
        }
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Step through the zoom levels 1.35 and 3.0, then back to 1.0
            if (scale < 1.35F) {
                // E.g. scale 1.0 goes to 1.35, 2.0 goes to 3.0, and 3.2 goes back to 1.0; the tap
                // point is passed as the focus.
                attacher.setScale(1.35F, x, y, true);
            } else if (!(scale >= 3.0F)) {
                attacher.setScale(3.0F, x, y, true);
            } else {
                attacher.setScale(1.0F, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        // Returns true even when setScale threw ArrayIndexOutOfBoundsException, so the double tap
        // still counts as handled.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (attacher == null)
            return false;

        attacher.getImageView();

        if (attacher.photoTapListener != null) {
            // Runs before the display rect is read, so the rect comes from the matrix after this
            // check.
            attacher.checkMatrixBounds();
            RectF displayRect = attacher.getDisplayRect(attacher.getDrawMatrix());

            // Check displayed dimension contains touch point
            if (null != displayRect && displayRect.contains(ev.getX(), ev.getY())) {
                displayRect.width();
                displayRect.height();
                EventDispatcher.getInstance().post(new PhotoTapEvent());

                return true;
            }
        }
        // Reached when no tap listener is set, no rect is available, or the tap falls outside the
        // image.
        return false;
    }
}
