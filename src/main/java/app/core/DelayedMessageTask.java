package app.core;

/**
 * Ad listener that posts message 2 to the owner's handler when the ad times out.
 */
public class DelayedMessageTask extends AdListener2 {

    public final SplashFragment owner; // Owner whose handler receives the message

    /**
     * Constructor for DelayedMessageTask.
     * @param owner The SplashFragment that owns this task.
     */
    public DelayedMessageTask(SplashFragment owner) {
        this.owner = owner; // Store the reference to the owner.
    }

    @Override
    public void onAdTimeout()
    {
        owner.handler.sendEmptyMessageDelayed(2, 0L);
    }
}
