/*
 * Runs a timed sequence on a GameBoostHoverActivity from a background thread by sending empty
 * messages 1, 2, 3 and then 0 to the activity's handler.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.gameboost.GameBoostHoverActivity;

public class HoverMessageThread extends Thread {
    public final GameBoostHoverActivity activity;

    public HoverMessageThread(GameBoostHoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Messages go out about 1.5 s, 3 s, 4.5 s and 7 s after start. An interrupt during any
        // sleep ends the sequence, so the later messages are not sent.
        try {
            Thread.sleep(1500L);
            this.activity.handler.sendEmptyMessage(1);
            Thread.sleep(1500L);
            this.activity.handler.sendEmptyMessage(2);
            Thread.sleep(1500L);
            this.activity.handler.sendEmptyMessage(3);
            Thread.sleep(2500L);
            this.activity.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
