/*
 * RecyclerView adapter base whose items live in an ObservableResult. The constructor builds an
 * AdapterUpdateCallback bound to this adapter and an ExecutorTask2 that carries the diff equalizer
 * and a background executor. It then registers a listener on the result. The item count is read
 * from the result's current list.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class ListAdapterBase<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public final ObservableResult<T> result;
    /**
     * Its body only null-checks the adapter, so list changes trigger no extra work here.
     */
    public final ObservableResult.ResultListener<T> listener =
            new ObservableResult.ResultListener<T>() {
                @Override
                public void onChanged(List<T> previousList, List<T> currentList) {
                    Objects.requireNonNull(ListAdapterBase.this);
                }
            };

    public ListAdapterBase(MyersDiff.Equalizer<T> diffCallback) {
        // Reads the shared static field; the value itself is not used
        Object defaultExecutor = ObservableResult.defaultExecutor;
        AdapterUpdateCallback callback = new AdapterUpdateCallback(this);
        // The builder is used only to resolve an executor and to take its equalizer.
        ExecutorTask2.Builder builder = new ExecutorTask2.Builder<>(diffCallback);
        if (builder.executor == null) {
            // One background pool is shared by all builders without an executor
            synchronized (ExecutorTask2.Builder.executorLock) {
                // Checked again inside the lock so concurrent constructors create only one
                // two-thread pool.
                if (ExecutorTask2.Builder.sharedExecutor == null) {
                    ExecutorTask2.Builder.sharedExecutor = Executors.newFixedThreadPool(2);
                }
            }
            builder.executor = ExecutorTask2.Builder.sharedExecutor;
        }
        Executor executor = builder.executor;
        MyersDiff.Equalizer equalizer = builder.equalizer;
        // The first argument is passed as null; only the executor and the equalizer come from the
        // builder.
        ExecutorTask2 task = new ExecutorTask2<>(null, executor, equalizer);
        result = new ObservableResult<>(callback, task);
        result.listeners.add(listener);
    }

    @Override
    public int getItemCount() {
        // The count follows result.currentList, so list changes must go through result to stay
        // consistent with the adapter.
        return result.currentList.size();
    }
}
