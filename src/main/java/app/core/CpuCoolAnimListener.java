/*
 * Reacts to an animation on a CpuCoolImageView: the view's animating flag is cleared when the
 * animation starts and set when it ends. At the end, if the view has a callback, the current time
 * is written to shared preferences under a decoded key and the transition of the callback's cooler
 * activity is started. Cancel and repeat events are ignored.
 */
package app.core;

import android.animation.Animator;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;
import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerCoolingListener;
import com.ns.phone.boost.cleaner.view.CpuCoolImageView;

public class CpuCoolAnimListener implements Animator.AnimatorListener {

    public final CpuCoolImageView view;

    public CpuCoolAnimListener(CpuCoolImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.animating = true;
        CpuCoolImageView.CoolingListener listener = view.callback;

        if (listener != null) {

            CpuCoolerCoolingListener cp = (CpuCoolerCoolingListener) listener;
            ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
            CpuCoolerActivity.startTransition(cp.activity);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

}
