/*
 * Holds a shared static counter. decrementRefCount lowers it by one, stops at zero, ignores its
 * key and always returns 0.
 */
package app.core;

public class DelayCounter {
    public static int refCount = 0;

    public static float decrementRefCount(String key) {
        if (refCount > 0) {
            refCount -= 1;
        }
        return 0.0f;
    }
}
