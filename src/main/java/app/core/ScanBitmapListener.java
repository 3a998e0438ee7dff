package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ns.phone.boost.cleaner.view.ScanBitmapView;

/** Each pass of the scan line drops the next scanned app's icon at a free place on the view. */
public class ScanBitmapListener extends AnimatorListenerAdapter {
    public final ScanBitmapView view;

    public ScanBitmapListener(ScanBitmapView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (view.bitmaps.isEmpty() || view.viewWidth == 0 || view.viewHeight == 0) {
            return;
        }
        Bitmap bitmap = view.bitmaps.remove(0);
        view.attempts = 0;
        Rect place = view.randomRect();
        view.slots.add(new ScanBitmapView.BitmapSlot(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                place, bitmap, place.left, place.top));
        view.postInvalidate();
    }
}
