/*
 * Ad listener that sends message 2 to the splash fragment's handler as soon as the ad is closed,
 * so the handling runs later on the handler's thread.
 */
package app.core;

public class DelayedMessageTask2 extends AdListener2 {

    public final SplashFragment fragment;

    public DelayedMessageTask2(SplashFragment splashFragment) {
        super();
        this.fragment = splashFragment;
    }

    @Override
    public void onAdClosed() {
        this.fragment.handler.sendEmptyMessageDelayed(2, 0);
    }
}
