/*
 * Computes a MyersDiff between an old and a new item list in run(), then posts a task to
 * owner.executor that publishes the new list only if owner.version still equals the id this
 * runnable was built with. Item equality and matching are passed to owner.source.callback; two
 * nulls count as equal, while a null paired with a non-null is an error in isEqual and a non-match
 * in canMatch. On publishing, the task stores the list, applies the diff to owner.config and calls
 * owner.dispatch with the list that was current before.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DiffDispatchRunnable implements Runnable {
    /**
     * When the posted task runs, a mismatch with owner.version drops the result, e.g. an id of 3
     * against a version of 4 publishes nothing.
     */
    public final int expectedId;
    public final ObservableResult owner;
    public final Runnable onDone;
    public final List oldItems;
    public final List newItems;

    public DiffDispatchRunnable(ObservableResult result, List list, List list2, int i, Runnable runnable) {
        owner = result;
        oldItems = list;
        newItems = list2;
        expectedId = i;
        onDone = runnable;
    }

    @Override
    public void run() {
        final MyersDiff.DiffResult diffResult = MyersDiff.diff(new MyersDiff.DiffInput() {

            // Two nulls count as equal; a null on only one side throws AssertionError instead of
            // returning false.
            @Override
            public boolean isEqual(int i, int i2) {
                Object obj = oldItems.get(i);
                Object obj2 = newItems.get(i2);
                if (obj != null && obj2 != null) {
                    return owner.source.callback.isEqual(obj, obj2);
                }
                if (obj == null && obj2 == null) {
                    return true;
                }
                throw new AssertionError();
            }

            // Returns null for every pair after checking that both items are non-null and that the
            // callback exists.
            @Override
            public Object emit(int i, int i2) {
                Object obj = oldItems.get(i);
                Object obj2 = newItems.get(i2);
                if (obj == null || obj2 == null) {
                    throw new AssertionError();
                }
                Objects.requireNonNull(owner.source.callback);
                return null;
            }

            // Unlike isEqual, a null on only one side returns false instead of throwing.
            @Override
            public boolean canMatch(int i, int i2) {
                Object obj = oldItems.get(i);
                Object obj2 = newItems.get(i2);
                if (obj != null && obj2 != null) {
                    return owner.source.callback.canMatch(obj, obj2);
                }
                if (obj == null && obj2 == null) {
                    return true;
                }
                return false;
            }

            @Override
            public int countB() {
                return newItems.size();
            }

            @Override
            public int countA() {
                return oldItems.size();
            }
        });
        owner.executor.execute(new Runnable() {
            @Override
            public void run() {
                DiffDispatchRunnable diffDispatchRunnable = DiffDispatchRunnable.this;
                // This check runs on the executor, so the version is read when publication
                // happens, not when the diff began.
                if (owner.version == diffDispatchRunnable.expectedId) {
                    List latestItems = DiffDispatchRunnable.this.newItems;
                    Runnable doneCallback = DiffDispatchRunnable.this.onDone;
                    // Read before current is replaced, so dispatch receives the list shown before
                    // this update.
                    List previousItems = DiffDispatchRunnable.this.owner.current;
                    // previous holds the caller's list itself and current an unmodifiable view of
                    // it, so later changes to newItems show through both.
                    owner.previous = latestItems;
                    owner.current = Collections.unmodifiableList(latestItems);
                    diffResult.applyTo(owner.config);
                    owner.dispatch(previousItems, doneCallback);
                }
            }
        });
    }
}
