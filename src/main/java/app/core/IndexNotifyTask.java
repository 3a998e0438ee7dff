/*
 * Runnable that passes its stored index to the target's progress callback, doing nothing when no
 * callback is set.
 */
package app.core;

public class IndexNotifyTask implements Runnable {

    public final IndexTarget target;
    public final int index;

    public IndexNotifyTask(IndexDispatcher dispatcher, IndexTarget target, int index) {
        super();
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if target is not a ProgressBinder.Holder.
        ProgressHost.ProgressCallback progressCallback = ((ProgressBinder.Holder) target).callback;
        if (progressCallback != null) {
            progressCallback.onIndex(index);
        }
    }
}
