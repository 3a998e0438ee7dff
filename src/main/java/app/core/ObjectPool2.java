/*
 * Fixed-capacity stack of reusable objects. acquire pops the most recently released instance, or
 * returns null when the pool is empty. release pushes an instance back unless the pool is full.
 * The capacity passed to the constructor must be at least 1.
 */
package app.core;

public class ObjectPool2<T> {
    public final Object[] pool;
    public int size;

    public ObjectPool2(int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        } else {
            this.pool = new Object[count];
        }
    }

    public T acquire() {
        int size = this.size;
        if (size > 0) {
            int last = size - 1;
            Object instance = this.pool[last];
            // Clearing the slot drops the pool's reference to the object being handed out.
            this.pool[last] = null;
            this.size = size - 1;
            return (T) instance;
        } else {
            return null;
        }
    }

    /**
     * Scans the stored entries by identity and throws if this instance is already there. When the
     * pool is full it returns false and keeps nothing.
     */
    public boolean release(T instance) {
        int index = 0;

        boolean inPool;
        while (true) {
            if (index >= this.size) {
                inPool = false;
                break;
            }

            if (this.pool[index] == instance) {
                inPool = true;
                break;
            }

            ++index;
        }

        if (inPool) {
            throw new IllegalStateException("Already in the pool!");
        } else {
            if (this.size < this.pool.length) {
                this.pool[this.size] = instance;
                ++this.size;
                return true;
            }

            return false;
        }
    }
}
