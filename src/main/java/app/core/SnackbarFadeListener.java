/*
 * Fades a snackbar's content in while the bar's own show animation starts, then hands off to the
 * bar when that animation ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarFadeListener extends AnimatorListenerAdapter {
	public final BaseTransientBottomBar bar;
	
	public SnackbarFadeListener(BaseTransientBottomBar baseTransientBottomBar) {
        super();
        this.bar = baseTransientBottomBar;
    }
	
	@Override
	public void onAnimationEnd(Animator animator) {
		bar.try_();
	}

	@Override
	public void onAnimationStart(Animator animator) {
		SnackbarContentLayout contentLayout = (SnackbarContentLayout) this.bar.new_;
		contentLayout.case_.setAlpha(0.0f);
		// The content fades from transparent to opaque over 180 ms, starting 70 ms after the bar
		// begins to animate.
		contentLayout.case_.animate().alpha(1.0f).setDuration((long) 180).setStartDelay((long) 70).start();
		// The second child (else_) is faded only when it is VISIBLE (0); a hidden child keeps its
		// alpha.
		if (contentLayout.else_.getVisibility() == 0) {
			contentLayout.else_.setAlpha(0.0f);
			contentLayout.else_.animate().alpha(1.0f).setDuration((long) 180).setStartDelay((long) 70).start();
		}
	}
}
