package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

/**
 *  Animation listener for smooth progress transitions during system cache clearing.
 *  Updates the progress bar through intermediate values for visual feedback.
 */
public class SysCacheProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final SysCacheClearActivity activity; // Reference to the activity containing the progress bar

    /**
     * Constructor links the listener to the parent activity
     * @param activity SysCacheClearActivity containing the progress bar
     */
    public SysCacheProgressListener(final SysCacheClearActivity activity) {
        this.activity = activity; // Store reference to the activity
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.progressBar.setProgress((int)(animation.getAnimatedFraction() * 100.0F));
    }
}
