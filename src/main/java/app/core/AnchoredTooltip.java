/*
 * Extends SnackbarBuilder with an anchor view. Before running a pending callback, it records the
 * anchor's on-screen bounds and, when no icon is set yet, captures the anchor's current drawing as
 * a bitmap icon. If the anchor is not laid out or has a zero size, the work waits for a global
 * layout listener. Otherwise it runs at once on the calling thread.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;

public class AnchoredTooltip extends SnackbarBuilder {
    public final View anchor;

    public AnchoredTooltip(View anchor, CharSequence text, CharSequence description) {
        super(anchor.getContext(), text, description);
        this.anchor = anchor;
    }


    @Override
    public void runPending(Runnable callback) {
        // The measuring and snapshot live in this runnable so the same steps can run now or later
        // from the layout listener. The caller's callback runs last, after anchorBounds and icon
        // have been set.
        final Runnable localPendingHideCallback = new Runnable() {
            @Override
            public void run() {
                final int[] anchorPoint = new int[2];
                anchor.getLocationOnScreen(anchorPoint);
                anchorBounds =
                        new Rect(
                                anchorPoint[0],
                                anchorPoint[1],
                                anchorPoint[0] + anchor.getWidth(),
                                anchorPoint[1] + anchor.getHeight());
                // The snapshot is skipped for a zero-sized anchor because Bitmap.createBitmap
                // rejects a non-positive width or height. An icon that is already set is kept.
                if (icon == null && anchor.getWidth() > 0 && anchor.getHeight() > 0) {
                    Bitmap bitmap =
                            Bitmap.createBitmap(anchor.getWidth(), anchor.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    anchor.draw(canvas);
                    icon = new BitmapDrawable(anchor.getContext().getResources(), bitmap);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
                callback.run();
            }
        };
        AtomicInteger nextViewId = ViewHelper.nextViewId;
        // A laid-out view can still measure 0x0, so any non-positive dimension also defers the
        // work.
        if (!anchor.isLaidOut() || anchor.getWidth() <= 0 || anchor.getHeight() <= 0) {
            // Wait for the next layout pass before measuring the anchor.
            final ViewTreeObserver vto = anchor.getViewTreeObserver();
            LayoutWatcher layoutListener =
                    new LayoutWatcher(vto, anchor, localPendingHideCallback);
            vto.addOnGlobalLayoutListener(layoutListener);
        } else {
            localPendingHideCallback.run();
        }
    }
}
