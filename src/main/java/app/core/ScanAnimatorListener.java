/*
 * When the scan animation ends, moves the cooler activity to its next step. This is skipped if no
 * listener is set, the activity is finishing or back was pressed.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;
import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity.CoolerAnimationHandler;
import com.ns.phone.boost.cleaner.view.ScanCommonView;

public class ScanAnimatorListener extends AnimatorListenerAdapter {
    public final ScanCommonView view;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.view.listener != null && !((Activity) this.view.getContext()).isFinishing()) {
            ScanCommonView.ScanCommonListener scanListener = this.view.listener;
            // The listener must be a CoolerAnimationHandler, or this cast throws.
            CpuCoolerActivity activity = ((CoolerAnimationHandler) scanListener).activity;
            if (!activity.backPressed) {
                // Without animation the loading view is hidden and message 2 goes to the
                // activity's handler; otherwise the data is marked loaded and the results are
                // shown.
                if (!activity.shouldAnimate) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.handler.sendEmptyMessage(2);
                } else {
                    activity.dataLoaded = true;
                    activity.showResults();
                }
            }
        }
    }


    public ScanAnimatorListener(ScanCommonView view) {
        super();
        this.view = view;
    }

}
