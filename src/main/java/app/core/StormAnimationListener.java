package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.phoneboost.PhoneBoostActivity;

import java.util.Random;

/**
 * Drives the particle effect on the phone boost screen. When the outer animation starts, it adds
 * small images and then app icons to the activity's stormView, each posted with a growing delay
 * and animated by ObjectAnimators whose values run from the image's current position to the centre
 * of stormView, plus ranges 1 to 0.5, 1 to 0 and, for app icons, 0 to 360. When the outer
 * animation ends, it swaps the visibility of two views, records the current time in preferences
 * and finishes the activity with a transition.
 */
public class StormAnimationListener extends SimpleAnimationListener {
    public final PhoneBoostActivity activity;

    public StormAnimationListener(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Swaps which of the two views is shown, then stores the current time under a decoded
        // preference key before finishing.
        activity.findViewById(R.id.a6g).setVisibility(View.GONE);
        this.activity.findViewById(R.id.ti).setVisibility(View.VISIBLE);
        ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
        activity.finishWithTransition(true);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Random random = new Random();

        // Small icons flying into the centre
        for (int i = 0; i < 16; i++) {
            // Posts 16 small 20 dp images with delays of 0, 200 and so on up to 3000 ms.
            final ImageView imageView = new ImageView(activity.stormView.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(DeviceUtils.dimensionToPx(20), DeviceUtils.dimensionToPx(20)));
            activity.stormView.addView(imageView);

            // Odd-indexed images are moved to x = stormView.width minus the image's current width;
            // even ones keep their x.
            if (i % 2 != 0)
                imageView.setX(activity.stormView.width - imageView.getWidth());

            // Random.nextInt needs a positive bound, so stormView.height must be at least 3; y
            // then falls in [height/4, height/4 + height/3).
            int nextInt = random.nextInt(activity.stormView.height / 3);

            imageView.setY(activity.stormView.height / 4 + nextInt);
            activity.stormView.postDelayed(new Runnable() {
                public final void run() {
                    // Runs on the view's thread after the delay and reads the current x and y, so
                    // each animation starts where the image was placed above.
                    imageView.setImageDrawable(activity.stormView.getResources().getDrawable(R.drawable.kg));

                    ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), imageView.getX(), activity.stormView.width / 2f - imageView.getWidth() / 2f);
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), imageView.getY(), activity.stormView.height / 2f - imageView.getHeight() / 2f);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 1.0f, 0.5f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 1.0f, 0.5f);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 1.0f, 0f);

                    AnimatorSet animatorSet = new AnimatorSet();
                    // All five animators start together and share the 1200 ms duration.
                    animatorSet.play(translationX).with(translationY).with(scaleY).with(scaleX).with(alpha);
                    animatorSet.setDuration(1200);
                    animatorSet.start();
                }
            }, i * 200);
        }

        // Item icons
        int count = activity.stormView.items.size();

        // Adds one 40 dp app icon per item, capped by i <= 16 at 17 icons, posted 200 ms apart.
        for (int i = 0; i < count && i <= 16; i++) {
            final ImageView imageView = new ImageView(activity.stormView.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(DeviceUtils.dimensionToPx(40), DeviceUtils.dimensionToPx(40)));
            activity.stormView.addView(imageView);

            // Even-indexed icons are moved right, the opposite of the small images above.
            if (i % 2 == 0)
                imageView.setX(activity.stormView.width - imageView.getWidth());

            // Needs stormView.height of at least 4; y falls in [height/4, height/2).
            int nextInt = random.nextInt(activity.stormView.height / 4);

            imageView.setY(activity.stormView.height / 4 + nextInt);
            activity.stormView.postDelayed(new Runnable() {
                public final void run() {
                    // Picks and removes a random package when it runs, not by loop index; items
                    // must still be non-empty then, and the loop posts no more runnables than it
                    // held entries.
                    String packageName = activity.stormView.items.get(new Random().nextInt(activity.stormView.items.size()));

                    activity.stormView.items.remove(packageName);

                    Drawable appIcon = DisplayUtils.getAppIcon(activity.stormView.getContext(), packageName);

                    // With no icon the view stays blank and is never animated or handed to
                    // StormAnimatorListener.
                    if (appIcon != null) {
                        imageView.setImageDrawable(appIcon);

                        ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), imageView.getX(), activity.stormView.width / 2f - imageView.getWidth() / 2f);
                        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), imageView.getY(), activity.stormView.height / 2f - imageView.getHeight() / 2f);
                        ObjectAnimator rotation = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 0f, 360f);
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 1.0f, 0.5f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 1.0f, 0.5f);
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 1.0f, 0f);

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(rotation).with(translationX).with(translationY).with(scaleY).with(scaleX).with(alpha);
                        animatorSet.setDuration(1000);
                        // StormAnimatorListener receives both stormView and this image view.
                        animatorSet.addListener(new StormAnimatorListener(activity.stormView, imageView));
                        animatorSet.start();
                    }
                }
            }, i * 200);
        }
    }
}
