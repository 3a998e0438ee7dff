/*
 * Runs the app-lock tutorial animation as a chain of listeners, where each stage starts the next
 * from its end callback. When the animator this listens to finishes, the key icon pulses and the
 * header scales in. The key then travels from its offset toward the target, holds while the lock
 * view draws its line, and returns to rest. The last stage shows the loading view, hides the
 * header and, if the activity's positions are ready, queues message 1 on its handler. Every stage
 * reads its geometry from the activity's fields at the moment it runs.
 */
package app.core;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.ns.phone.boost.cleaner.app.locker.ApplockStep1Activity;
import com.ns.phone.boost.cleaner.app.locker.view.LockAnimationView;

import java.util.Timer;
import java.util.TimerTask;

public class ApplockAnimationChain extends AnimatorListenerAdapter {
    public final ApplockStep1Activity activity;
    /**
     * Starting horizontal translation of the key icon; its negation is the first keyframe of the
     * horizontal move.
     */
    public final int offsetX;
    /**
     * Starting vertical translation of the key icon, used negated in the same way for the vertical
     * move.
     */
    public final int offsetY;

    public ApplockAnimationChain(ApplockStep1Activity activity, int offsetX, int offsetY) {
        this.activity = activity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Two 500 ms animators on the key icon each dip their property to 0.8 and back to 1 at the
        // same time. Only the second one's end drives the rest of the chain.
        ObjectAnimator ani = ObjectAnimator.ofFloat(activity.keyIcon, StringDecoder.decode(""),
                1.f, 0.8f, 0.8f, 1.f).setDuration(500);
        ani.start();
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(activity.keyIcon, StringDecoder.decode(""),
                1.f, 0.8f, 0.8f, 1.f).setDuration(500);
        ani2.start();
        ani2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Grows from zero to full size on both axes, with the pivot at the view's
                // bottom-right corner (1, 1 relative to itself).
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setAnimationListener(new SimpleAnimationListener()
                {
                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        ApplockStep1Activity act = activity;

                        // l is the horizontal gap from lock to target. l4 adds a third of the
                        // target width and subtracts a sixth of the lock width. For example,
                        // target x 300 and width 90 with lock x 100 and width 60 give l = 200 and
                        // l4 = 30 + 200 - 10 = 220.
                        int l = act.targetX - act.lockX;
                        int l4 = act.targetWidth / 3 + l - act.lockWidth / 6;
                        int dy = act.targetY - act.lockY;

                        // The horizontal and vertical moves run together for 500 ms, but only the
                        // vertical one carries the next stage.
                        ObjectAnimator ani = ObjectAnimator.ofFloat(activity.keyIcon, StringDecoder.decode(""), -offsetX, -l4).setDuration(500);
                        ani.start();
                        ObjectAnimator anix = ObjectAnimator.ofFloat(activity.keyIcon, StringDecoder.decode(""), -offsetY, -dy).setDuration(500);
                        anix.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                ApplockStep1Activity act = activity;

                                int targetY = act.targetY;
                                int y3 = act.lockY;

                                // y5 is the distance from two thirds down the lock to the target's
                                // y. For example, targetY 500, lockY 200 and lockHeight 90 give y4
                                // = 30 and y5 = 500 - 260 = 240.
                                int y4 = act.lockHeight / 3;
                                int y5 = (targetY - (y3 + y4 * 2));

                                LockAnimationView lockAnimationView = act.lockAnimation;

                                long delayMillis = lockAnimationView.lastUpdate;
                                // With lastUpdate at 0 the line animation is skipped and only the
                                // icon continues.
                                if (delayMillis != 0L)
                                {
                                    // The line's free end is pinned to the grid's top-left before
                                    // it starts moving down.
                                    lockAnimationView.lineEndsFixed = true;
                                    float gL = lockAnimationView.gridLeft;
                                    float gT = lockAnimationView.gridTop;//get grid location

                                    lockAnimationView.lineEndY = gT;
                                    lockAnimationView.lineEndX = gL;

                                    float dest = lockAnimationView.gridBottom;

                                    float dist = dest - gT;

                                    long time = delayMillis / 2L;

                                    // Speed is the grid height covered per 100 ms when the grid is
                                    // crossed in half of lastUpdate. Halving it gives a step per
                                    // 50 ms tick. For example, gridTop 100, gridBottom 500 and
                                    // lastUpdate 2000 give time 1000, 10 steps, speed 40 and a
                                    // step of 20.
                                    float speed = dist / (time / 100L);

                                    float v4 = speed / 2.f;

                                    // An earlier timer and task are cancelled and cleared so a
                                    // previous run doesn't keep moving the line beside the new
                                    // one.
                                    Timer timer = lockAnimationView.animTimer;
                                    if (timer != null) {
                                        timer.cancel();
                                        lockAnimationView.animTimer = null;
                                    }

                                    TimerTask task = lockAnimationView.animTask;
                                    if (task != null) {
                                        task.cancel();
                                        lockAnimationView.animTask = null;
                                    }

                                    // start animation
                                    LockAnimationTask lockAnimationTask = new LockAnimationTask(lockAnimationView, v4);
                                    lockAnimationView.animTask = lockAnimationTask;

                                    lockAnimationView.animTimer = new Timer();
                                    // Runs the task at once and then every 50 ms on the timer's
                                    // background thread.
                                    lockAnimationView.animTimer.schedule(lockAnimationTask, 0L, (long) 50);
                                }

                                // From -y5 to -y5, so the icon holds its vertical position for 500
                                // ms while the line moves.
                                ObjectAnimator fl41 = ObjectAnimator.ofFloat(activity.keyIcon, StringDecoder.decode(""), -y5, -y5).setDuration(500);
                                fl41.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        ApplockStep1Activity act = activity;
                                        int targetX = act.targetX;
                                        int x2 = act.lockX;
                                        //lock x + x/2
                                        int x = act.lockWidth / 2;

                                        // coor is the gap from the lock's horizontal centre to the
                                        // target. With the numbers above it is 300 - (100 + 30) =
                                        // 170, so the icon slides from -220 to -170.
                                        int coor = targetX - (x2 + x);
                                        ObjectAnimator ani1 = ObjectAnimator.ofFloat(activity.keyIcon, StringDecoder.decode(""), -l4, -coor).setDuration(500);
                                        ani1.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Both axes return to 0 together, and only the
                                                // vertical animator's end triggers the final stage.
                                                ObjectAnimator animator = ObjectAnimator.ofFloat(activity.keyIcon, StringDecoder.decode(""), -coor, 0).setDuration(500);
                                                animator.start();
                                                ObjectAnimator animatorY = ObjectAnimator.ofFloat(activity.keyIcon, StringDecoder.decode(""), -y5, 0).setDuration(500);
                                                animatorY.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // 0 and 4 are View.VISIBLE and View.INVISIBLE.
                                                        activity.loadingView.setVisibility(0);
                                                        activity.headerView.setVisibility(4);

                                                        // Message 1 is sent only when positionsReady is set;
                                                        // otherwise the chain stops here.
                                                        if (activity.positionsReady) {
                                                            activity.handler.sendEmptyMessageDelayed(1, 1000);
                                                        }
                                                    }
                                                });
                                                animatorY.start();
                                            }
                                        });
                                        ani1.start();
                                    }
                                });
                                fl41.start();
                            }
                        });
                        anix.start();
                    }
                });

                // Before the header scale starts, the lock view's line end is reset to the grid's
                // top-left and redrawn.
                activity.lockAnimation.lineEndY = activity.lockAnimation.gridTop;

                activity.lockAnimation.lineEndX = activity.lockAnimation.gridLeft;
                activity.lockAnimation.invalidate();

                // The scale starts as the header becomes visible, so it appears growing from zero.
                activity.headerView.startAnimation(scaleAnimation);
                activity.headerView.setVisibility(View.VISIBLE);
            }
        });

    }
}
