package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Permission guide: the finger has reached the app's entry, which now ripples as it is tapped. */
public class ShowStepListener extends AnimatorListenerAdapter {
    public final ResultDialog dialog;

    public ShowStepListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.ripple.setVisibility(View.VISIBLE);
    }
}
