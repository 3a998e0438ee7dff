/*
 * Runs frame callbacks once per display frame, using one scheduler per thread. Callbacks sit in an
 * ordered list, and a callback can have a time in callbackTimes before which it is skipped.
 * FrameRunner.run calls each ready callback, compacts null slots when needsCleanup is set, and
 * posts itself to the Choreographer again while entries remain. Once the list is empty, no further
 * frame is requested and the loop stops.
 */
package app.core;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public class FrameScheduler {
    /**
     * Maps a callback to the uptime in milliseconds it must wait past; the entry is removed on the
     * first frame after that time.
     */
    public final CompactMap<FrameScheduler.FrameAction, Long> callbackTimes = new CompactMap<>();
    /**
     * Null slots stand for removed callbacks; a pass skips them, and the cleanup drops them when
     * needsCleanup is set.
     */
    public final ArrayList<FrameScheduler.FrameAction> callbacks = new ArrayList<>();
    public final FrameScheduler.FrameRunner runner = new FrameScheduler.FrameRunner();
    public FrameScheduler.FrameSchedulerBase scheduler;
    public long frameTime = 0L;
    public boolean needsCleanup = false;
    public static final ThreadLocal<FrameScheduler> INSTANCE_HOLDER = new ThreadLocal<>();

    /**
     * One instance per thread, in line with Choreographer, which is tied to the calling thread's
     * looper.
     */
    public static FrameScheduler getInstance() {
        if (INSTANCE_HOLDER.get() == null) {
            INSTANCE_HOLDER.set(new FrameScheduler());
        }

        return INSTANCE_HOLDER.get();
    }

    public interface FrameAction {
        boolean doFrame2(long frameTime);
    }

    public abstract static class FrameSchedulerBase {
        public final FrameScheduler.FrameRunner runner;

        public FrameSchedulerBase(FrameScheduler.FrameRunner runner) {
            this.runner = runner;
        }
    }

    public static class ChoreographerScheduler extends FrameScheduler.FrameSchedulerBase {
        public final Choreographer choreographer = Choreographer.getInstance();
        /**
         * Hands each frame to the runner, which posts this same callback again while work remains.
         */
        public final Choreographer.FrameCallback frameCallback;

        public ChoreographerScheduler(FrameScheduler.FrameRunner runner) {
            super(runner);
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    ChoreographerScheduler.this.runner.run();
                }
            };
        }
    }

    public class FrameRunner {
        public void run() {
            // The frame time is taken once, before any callback runs, so every callback in the
            // pass sees the same value.
            FrameScheduler.this.frameTime = SystemClock.uptimeMillis();
            long frameTime = FrameScheduler.this.frameTime;
            long now = SystemClock.uptimeMillis();

            boolean ready;
            // The size is read again on each iteration, so a callback added during the pass still
            // runs in that pass.
            for(int i = 0; i < FrameScheduler.this.callbacks.size(); ++i) {
                FrameScheduler.FrameAction action = FrameScheduler.this.callbacks.get(i);
                if (action != null) {
                    // a callback with a pending delay only runs once that time has passed
                    Long delayUntil = FrameScheduler.this.callbackTimes.getOrDefault(action, null);
                    if (delayUntil != null) {
                        // A time equal to now still waits: with a delay of 1000, a frame at 1000
                        // skips the callback, and a frame at 1001 runs it and clears the entry.
                        if (delayUntil >= now) {
                            ready = false;
                        } else {
                            FrameScheduler.this.callbackTimes.remove(action);
                            ready = true;
                        }
                    } else {
                        ready = true;
                    }

                    if (ready) {
                        action.doFrame2(frameTime);
                    }
                }
            }

            if (FrameScheduler.this.needsCleanup) {
                int index = FrameScheduler.this.callbacks.size();

                // Walks from the end, so removing a slot never shifts the indexes still to be
                // visited.
                while(true) {
                    --index;
                    if (index < 0) {
                        FrameScheduler.this.needsCleanup = false;
                        break;
                    }

                    if (FrameScheduler.this.callbacks.get(index) == null) {
                        FrameScheduler.this.callbacks.remove(index);
                    }
                }
            }

            if (FrameScheduler.this.callbacks.size() > 0) {
                if (FrameScheduler.this.scheduler == null) {
                    // Created on first need and bound to this scheduler's runner.
                    FrameScheduler.this.scheduler = new FrameScheduler.ChoreographerScheduler(FrameScheduler.this.runner);
                }

                FrameScheduler.ChoreographerScheduler choreographerScheduler = (FrameScheduler.ChoreographerScheduler)FrameScheduler.this.scheduler;
                // Posts one callback per pass, so each frame leads to at most one further run.
                choreographerScheduler.choreographer.postFrameCallback(choreographerScheduler.frameCallback);
            }

        }
    }
}
