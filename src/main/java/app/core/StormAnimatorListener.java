package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.ns.phone.boost.cleaner.view.StormView;

/**
 * Bursts the image on the view's overlay once the animator ends. Animator also calls
 * onAnimationEnd after a cancel.
 */
public class StormAnimatorListener extends AnimatorListenerAdapter {
    public final StormView view;
    public final ImageView image;

    public StormAnimatorListener(StormView view, ImageView image) {
        this.view = view;
        this.image = image;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.overlay.explode(this.image);
    }
}
