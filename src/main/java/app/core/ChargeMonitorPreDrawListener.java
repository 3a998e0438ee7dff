/*
 * Runs once, before the SplashAdView first draws. It removes itself as a listener, posts a
 * PlaceholderBase event on the default EventBus, updates counters kept in preferences, starts
 * MobileService, and animates the container in. When the 300 ms entry set ends, the az animation
 * starts on child a89, and a ValueAnimator from 0 to 100 of the same length runs with
 * ScaleOutAnimatorListener attached.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.service.MobileService;

import java.util.Objects;
import de.greenrobot.event.EventBus;

public class ChargeMonitorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashAdView view;

    public ChargeMonitorPreDrawListener(SplashAdView splashAdView) {
        this.view = splashAdView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first stops the counting, the service start and the animation from
        // repeating on every later frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        EventBus.getDefault().post(new PlaceholderBase());
        // A stored integer (default 0) is increased by one and written back; when the new value is
        // 1, the current time is stored as well.
        int intValue = ((Integer) AppHelper.getPrefValue(StringDecoder.decode(""), 0)).intValue() + 1;
        AppHelper.putPrefValue(StringDecoder.decode(""), intValue);
        if (intValue == 1) {
            AppHelper.putPrefValue(StringDecoder.decode(""), System.currentTimeMillis());
        }
        // The second counter goes up by one when the stored time passes
        // MessagingUtils.isWithinOneDay and is reset to 1 otherwise, so a stored 4 becomes either
        // 5 or 1.
        long j = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
        int intValue2 = ((Integer) AppHelper.getPrefValue(StringDecoder.decode(""), 0)).intValue();
        if (MessagingUtils.isWithinOneDay(j)) {
            intValue2++;
        } else {
            intValue2 = 1;
        }
        AppHelper.putPrefValue(StringDecoder.decode(""), intValue2);
        // Any exception from starting the service is swallowed, so the entry animation below still
        // runs.
        try {
            view.getContext().startService(new Intent(view.getContext(), MobileService.class));
        } catch (Exception unused) {
        }
        // The container starts at a tenth of full size and one container height above its place;
        // the animators below bring it back to translation 0 and scale 1.
        view.container.setScaleX(0.1f);
        view.container.setScaleY(0.1f);
        view.container.setTranslationY(-view.container.getHeight());
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view.container, StringDecoder.decode(""), 0.0f);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 1.0f);
        PropertyValuesHolder ofFloat3 = PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 1.0f);
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view.container, ofFloat2, ofFloat3);
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        // The control point (0.7, 0.3) lies below the diagonal, so the scale-up starts slowly and
        // speeds up near the end.
        path.quadTo(0.7f, 0.3f, 1.0f, 1.0f);
        ofPropertyValuesHolder.setInterpolator(new PathInterpolator(path));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofPropertyValuesHolder);
        animatorSet.setDuration(300L);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The loaded animation is kept on the view, and its duration is reused so that the
                // value animator ends at the same time.
                view.progressAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.az);
                view.findViewById(R.id.a89).startAnimation(view.progressAnimation);
                long duration = view.progressAnimation.getDuration();
                Objects.requireNonNull(view);
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 100.0f);
                ofFloat.setDuration(duration);
                ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                ofFloat.start();
                ofFloat.addListener(new ScaleOutAnimatorListener(view));
            }
        });
        animatorSet.start();
        // Returning true lets the current frame draw.
        return true;
    }

}
