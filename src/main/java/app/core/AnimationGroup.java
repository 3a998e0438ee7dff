/*
 * Starts and cancels a set of view animations as one unit, and reports a single start and a single
 * end for the whole set to one listener. start() gives each item the shared duration and
 * interpolator, attaches a shared adapter when a listener is set, and starts each view's animator.
 * The adapter counts end callbacks and fires the group end only after every item has ended, then
 * resets its counters and the running flag. The running flag keeps start() and cancel() from
 * acting twice in a row.
 */
package app.core;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public class AnimationGroup {

    public final ArrayList<ViewAnimatorWrapper> items = new ArrayList<>();
    /**
     * -1 leaves each item's duration unchanged; start() applies only values of zero or more.
     */
    public long delay = -1;
    public Interpolator interpolator;
    public AnimationEventCallback listener;
    public boolean running;

    public final AnimationCallbackAdapter listenerAdapter = new AnimationCallbackAdapter() {
        public int count = 0;
        public boolean started = false;

        @Override
        public void onStart(View view){
            // Only the first item's start is forwarded, so the listener sees one start per run.
            if (started) return;
            started = true;
            AnimationEventCallback listener = AnimationGroup.this.listener;
            if (listener != null) {
                listener.onStart(null);
            }
        }

        @Override
        public void onEnd(View view) {
            ++count;
            // With three items the group end fires on the third onEnd; the counters are then reset
            // so the next run counts from zero.
            if (count == items.size()) {
                AnimationEventCallback listener = AnimationGroup.this.listener;
                if (listener != null) {
                    listener.onEnd(null);
                }
                count = 0;
                started = false;
                running = false;
            }
        }
    };

    public void start() {
        if (!this.running) {
            for (ViewAnimatorWrapper animator : this.items) {
                if (this.delay >= 0) {
                    animator.setDuration(this.delay);
                }
                if (this.interpolator != null) {
                    View viewref = animator.viewRef.get();
                    if (viewref != null) {
                        viewref.animate().setInterpolator(this.interpolator);
                    }
                }
                // The adapter is attached only if a listener is set when start() runs.
                if (this.listener != null) {
                    animator.setListener(listenerAdapter);
                }
                View view2 = animator.viewRef.get();
                if (view2 != null) {
                    view2.animate().start();
                }
            }
            this.running = true;
        }
    }

    public void cancel() {
        if (this.running) {
            Iterator<ViewAnimatorWrapper> it = this.items.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
            this.running = false;
        }
    }
}
