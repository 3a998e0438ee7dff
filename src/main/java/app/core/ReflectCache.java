/*
 * Static holder for a lock object, a cached Method and an enabled flag.
 */
package app.core;

import java.lang.reflect.Method;

public class ReflectCache {
    public static final Object LOCK = new Object();
    public static Method cachedMethod;
    public static boolean enabled;
}
