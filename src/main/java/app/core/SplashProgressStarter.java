package app.core;

import java.util.Objects;

public class SplashProgressStarter extends EmptyCallback {

    public final SplashFragment holder;

    public SplashProgressStarter(SplashFragment holder) {
        this.holder = holder;
    }

    @Override
    public void start(AnimationArgs val) {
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
