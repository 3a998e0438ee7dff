package app.core;

public class DeferredInstance<T> implements InstanceSource<T>, DeferredSource<T> {

    public static final int UNSET = 0;

    public DeferredSource.Listener<T> pending;
    public volatile InstanceSource<T> instance;

    public DeferredInstance(DeferredSource.Listener<T> pending, InstanceSource<T> instance) {
        this.pending = pending;
        this.instance = instance;
    }

    public void addListener(DeferredSource.Listener<T> listener) {
        InstanceSource<T> entry = instance;
        if (entry != NullSupplier.INSTANCE) {
            listener.onProvided(entry);
        } else {
            boolean notifyListener = false;
            synchronized (this) {
                entry = instance;
                if (entry != NullSupplier.INSTANCE) {
                    notifyListener = true;
                } else {
                    pending = new ChainedListener(pending, listener);
                }
            }
            if (notifyListener) listener.onProvided(entry);
        }
    }

    @Override
    public T get() {
        return instance.get();
    }
}
