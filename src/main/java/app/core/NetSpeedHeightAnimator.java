/*
 * Animates the height of the activity's bar view: on each animator frame, the Integer value
 * becomes the height in its RelativeLayout params, and setLayoutParams makes the new height take
 * effect.
 */
package app.core;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.ns.phone.boost.cleaner.app.activity.NetSpeedActivity;

public class NetSpeedHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final NetSpeedActivity activity;

    public NetSpeedHeightAnimator(NetSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.activity.barView.getLayoutParams();
        lp.height = value;
        this.activity.barView.setLayoutParams(lp);
    }
}
