/*
 * Shows the widget boost result while the activity is alive: reveals the header, gives the icon a
 * drawable background and scales it to full size, then closes the activity two seconds later.
 */
package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.widget.WidgetBoostResultActivity;

import java.util.Objects;

public class ResultAnimationRunnable implements Runnable {
    public final WidgetBoostResultActivity activity;

    public ResultAnimationRunnable(WidgetBoostResultActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!this.activity.isFinishing()) {
            try {
                this.activity.headerView.setVisibility(View.VISIBLE);
                this.activity.iconView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.ay));
                // animate() reuses one ViewPropertyAnimator per view, so setListener(null) drops
                // any earlier listener; the scale ends 600 ms after this call.
                this.activity.iconView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).setStartDelay(300L).setListener(null).start();
                Objects.requireNonNull(this.activity);
            } catch (Exception e) {
            }
            // Posted outside the try, so the close happens even if view setup throws, about 1400
            // ms after the scale ends.
            this.activity.handler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Re-checked because the activity may already be closing when the delay ends.
                    if (!ResultAnimationRunnable.this.activity.isFinishing()) {
                        try {
                            Objects.requireNonNull(ResultAnimationRunnable.this.activity);
                            ResultAnimationRunnable.this.activity.finish();
                        } catch (Exception e) {
                        }
                    }
                }
            }, 2000);
        }
    }
}
