/*
 * LiveData that passes each value given to setValue to at most one observer callback. setValue
 * raises the pending flag, and every observer is wrapped so that the first one to see the change
 * clears the flag with compareAndSet and forwards the value. Later observers, and re-deliveries
 * after a lifecycle restart, find the flag false and skip it.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    public static final String TAG = StringDecoder.decode("");

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(observer, StringDecoder.decode(""));
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is raised before super.setValue dispatches, so the wrappers see it.
        pending.set(true);
        super.setValue(t);
    }
}
