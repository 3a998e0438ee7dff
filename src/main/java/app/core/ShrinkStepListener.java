package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Permission guide: the finger is on the switch, which is tapped next (the halo). */
public class ShrinkStepListener extends AnimatorListenerAdapter {
    public final ResultDialog dialog;

    public ShrinkStepListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.halo.setVisibility(View.VISIBLE);
    }
}
