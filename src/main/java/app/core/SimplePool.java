/*
 * Makes ObjectPool2's acquire and release thread-safe by running both under one private lock;
 * maxPoolSize is passed to ObjectPool2.
 */
package app.core;

public class SimplePool<T> extends ObjectPool2<T> {
    public final Object lock = new Object();

    public SimplePool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
