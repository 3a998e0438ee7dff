package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

/** End of the notification list's exit animation: opens the result page. */
public class ExitAnimationListener extends AnimatorListenerAdapter {

    public final QNListActivity activity;

    public ExitAnimationListener(QNListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.openResultPage();
    }
}
