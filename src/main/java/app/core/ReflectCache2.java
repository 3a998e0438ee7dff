/*
 * Provides a singleton with a shared EMPTY holder, a MethodHolder whose three Method references
 * are all null, and a mutable static cache slot that starts null. MethodHolder stores the three
 * reflected methods exactly as given, and any of them may be null.
 */
package app.core;

import java.lang.reflect.Method;

public final class ReflectCache2 {

    public static final ReflectCache2 INSTANCE = new ReflectCache2();

    public static final MethodHolder EMPTY = new MethodHolder(null, null, null);

    public static MethodHolder cache;

    public static final class MethodHolder {

        public final Method getMethod;

        public final Method setMethod;

        public final Method isMethod;

        public MethodHolder(Method getMethod, Method setMethod, Method isMethod) {
            this.getMethod = getMethod;
            this.setMethod = setMethod;
            this.isMethod = isMethod;
        }
    }
}
