package app.core;

import java.util.Arrays;

/**
 * A synchronized pool of reusable objects.
 */
public abstract class ObjectPool3<S extends PoolItem<?>> {
    /**
     * Slots are filled lazily, so a slot stays null until a search first reaches it.
     */
    public S[] items;
    /**
     * Number of items currently acquired. When it matches items.length, the next acquire grows the
     * array.
     */
    public int count;
    public int nextIndex;
    public EquatableValue<Integer> counter;

    public final void release(S item)
    {
        EquatableValue<Integer> counter;
        Callback[] callbacks;

        synchronized (this) {
            // Once nothing is held, the next search starts again at slot 0.
            if (--count == 0) {
                nextIndex = 0;
            }

            counter = this.counter;
            callbacks = item.getCallbacks(this);
        }

        // Callbacks are resumed outside the lock.
        for (var callback : callbacks)
        {
            if (callback == null) continue;

            callback.accept(UnitValue.INSTANCE);
        }

        if (counter != null) {
            States.addToState(counter, -1);
        }
    }

    public abstract S create();

    /** Creates an array of the given {@code length} to hold elements of the type. */
    public abstract S[] createArray(int length);

    /**
     * Acquires an object from the pool.
     *
     * <p>Items acquired from this pool should be passed back to {@link #release}.
     *
     * @return item The object successfully acquired.
     */
    @SuppressWarnings("unchecked")
    public final S acquire()
    {
        EquatableValue<Integer> counter;
        S[] items;
        S item;

        // The array starts with 2 slots and doubles when every slot is held. For example, with 2
        // of 2 held it grows to 4, and null slot 2 gets a new item, so the loop ends.
        synchronized (this) {
            if ((items = this.items) == null) {
                this.items = items = createArray(2);
            } else if (count >= items.length) {
                this.items = items = (S[]) Arrays.copyOf(items, items.length * 2);
            }

            var index = this.nextIndex;

            do {
                if ((item = items[index]) == null) {
                    items[index] = item = this.create();
                }

                if (++index >= items.length) {
                    index = 0;
                }
            } while (!item.tryAcquire(this));

            // The next search starts at the slot after the one just taken.
            this.nextIndex = index;
            count++;

            counter = this.counter;
        }

        if (counter != null) {
            States.addToState(counter, 1);
        }

        return item;
    }
}
