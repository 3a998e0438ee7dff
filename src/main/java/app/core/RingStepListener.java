package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ns.booster.full.cleaner.R;

/** Permission guide: after the tap's ripple the app's page opens and its switch row fades in. */
public class RingStepListener extends AnimatorListenerAdapter {
    public final ResultDialog dialog;

    public RingStepListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.ripple.setVisibility(View.GONE);
        dialog.panel.setBackgroundColor(dialog.getContext().getResources().getColor(R.color.j6));
        dialog.shade.setAlpha(0.0f);
        dialog.shade.setVisibility(View.VISIBLE);
    }
}
