package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Permission guide: the list entry has faded out, only the switch row is left. */
public class FadeStepListener extends AnimatorListenerAdapter {
    public final ResultDialog dialog;

    public FadeStepListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.badge.setVisibility(View.GONE);
    }
}
