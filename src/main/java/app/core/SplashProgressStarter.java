package app.core;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.Objects;

public class SplashProgressStarter extends TransitionListenerAdapter {

    public final SplashFragment holder;

    public SplashProgressStarter(SplashFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onTransitionStart(Transition val) {
        SplashFragment holder = this.holder;
        String TAG = SplashFragment.TAG;
        Objects.requireNonNull(holder);
        long time = RemoteConfig.getInstance().maxPayloadBytes.getValue();
        if (time != 0L) {
            holder.handler.sendEmptyMessageDelayed(2, time);
            holder.progressBar.animation.setDuration(time);
            holder.progressBar.setProgress(100);
            holder.progressBar.startAnimation(holder.progressBar.animation);
        }
    }
}
