/*
 * Observable value that holds several LiveData sources, each wrapped in a LiveDataSource together
 * with its observer. When this value becomes active, it calls else_ on each source with the
 * wrapper. When it becomes inactive, it calls catch_ on each source with the wrapper.
 */
package app.core;

import androidx.lifecycle.LiveData;

import java.util.Map;

public class CombinedLiveData<T> extends ObservableValue<T> {

    public ArchTable<LiveData<?>, LiveDataSource<?>> sources = new ArchTable<>();

    @Override
    public void onActive() {
        for (Map.Entry<LiveData<?>, LiveDataSource<?>> source : sources) {
            LiveDataSource value = source.getValue();
            value.source.else_(value);
        }
    }

    @Override
    public void onInactive() {
        for (Map.Entry<LiveData<?>, LiveDataSource<?>> source : sources) {
            LiveDataSource value = source.getValue();
            value.source.catch_(value);
        }
    }

    public static class LiveDataSource<V> implements ValueObserver<V> {
        public final LiveData<V> source;
        public final ValueObserver<? super V> observer;
        public int version = -1;

        public LiveDataSource(LiveData<V> source, final ValueObserver<? super V> observer) {
            this.source = source;
            this.observer = observer;
        }

        @Override
        public void onChanged(V v) {
            // version starts at -1 and records the source's else_ value at the last forward. A
            // change arriving while else_ still equals that value is not passed on.
            if (version != source.else_) {
                version = source.else_;
                observer.onChanged(v);
            }
        }
    }
}
