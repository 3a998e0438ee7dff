/*
 * Weak reference to a Throwable, queued on the given queue once cleared, whose equality and hash
 * rest on object identity.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableRef extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableRef(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        // The identity hash is captured at construction, so hashCode stays the same after the
        // referent is cleared.
        this.identityHash = System.identityHashCode(referent);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == ThrowableRef.class) {
            if (this == obj) {
                return true;
            }
            ThrowableRef ref = (ThrowableRef) obj;
            // Equal only when the identity hashes match and the referents are the same object. Two
            // cleared references with the same hash both return null, so they compare equal.
            if (this.identityHash != ref.identityHash || get() != ref.get()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.identityHash;
    }
}
