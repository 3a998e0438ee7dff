/*
 * Picks a ReflectionFactory once, at class load: the kotlin-reflect implementation when it can be
 * loaded and created, otherwise a plain ReflectionFactory. getOrCreateKotlinClass returns a new
 * ClassReference on every call, without caching.
 */
package app.core;

public class ReflectionHolder {
    public static final ReflectionFactory factory;
    public static final KClass[] EMPTY_CLASSES;

    static {
        ReflectionFactory impl;
        try {
            Class<?> klass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            impl = (ReflectionFactory) klass.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            impl = null;
        }

        if (impl == null) {
            impl = new ReflectionFactory();
        }
        factory = impl;
        EMPTY_CLASSES = new KClass[0];
    }

    public static KClass getOrCreateKotlinClass(Class clazz) {
        return new ClassReference(clazz);
    }
}
