/*
 * Abstract base for serializing objects through parcelizer classes found by reflection: for a
 * class Foo in package p it loads p.FooParcelizer and calls its static read or write method with a
 * sub-parcel. Three caches keyed by class name hold the resolved read methods, write methods and
 * parcelizer classes, so each lookup happens once per name. Writing puts the parcelizer's class
 * name before the object's data, and reading uses that name to find the read method, so reads must
 * follow the order of the writes. Subclasses supply the primitive reads and writes, the field
 * markers and the creation of sub-parcels.
 */
package app.core;

import androidx.collection.ArrayMap;
import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class VersionedParcel {
    public final ArrayMap<String, Method> readMethodCache;
    public final ArrayMap<String, Method> writeMethodCache;
    public final ArrayMap<String, Class> parcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> animatorCollection, ArrayMap<String, Method> animatorCollection2, ArrayMap<String, Class> animatorCollection3) {
        this.readMethodCache = animatorCollection;
        this.writeMethodCache = animatorCollection2;
        this.parcelizerCache = animatorCollection3;
    }

    /**
     * The key is the parcelizer's fully qualified name as written by writeVersionedParcelable; the
     * class is initialized on load and must declare a read(VersionedParcel) method, which is
     * invoked without an instance.
     */
    public final Method getReadMethod(String str) throws IllegalAccessException, NoSuchMethodException, ClassNotFoundException {
        Method orDefault = this.readMethodCache.getOrDefault(str, null);
        if (orDefault == null) {
            System.currentTimeMillis();
            orDefault = Class.forName(str, true, VersionedParcel.class.getClassLoader()).getDeclaredMethod("read", VersionedParcel.class);
            this.readMethodCache.put(str, orDefault);
        }

        return orDefault;
    }

    /**
     * Cached under the object's own class name, not the parcelizer's; getDeclaredMethod needs the
     * exact runtime class as the first parameter type, so a write method declared for a supertype
     * is not found.
     */
    public final Method getWriteMethod(Class clazz) throws IllegalAccessException, NoSuchMethodException, ClassNotFoundException {
        Method orDefault = this.writeMethodCache.getOrDefault(clazz.getName(), null);
        if (orDefault == null) {
            Class parcelizerClass = getParcelizerClass(clazz);
            System.currentTimeMillis();
            orDefault = parcelizerClass.getDeclaredMethod("write", clazz, VersionedParcel.class);
            this.writeMethodCache.put(clazz.getName(), orDefault);
        }

        return orDefault;
    }

    public final Class getParcelizerClass(Class<? extends Marker15> clazz) throws ClassNotFoundException {
        Class orDefault = this.parcelizerCache.getOrDefault(clazz.getName(), null);
        if (orDefault == null) {
            // Example: com.x.Item resolves to com.x.ItemParcelizer, loaded through the object's
            // own class loader without running its initializer.
            orDefault = Class.forName(String.format("%s.%sParcelizer", clazz.getPackage().getName(), clazz.getSimpleName()), false, clazz.getClassLoader());
            this.parcelizerCache.put(clazz.getName(), orDefault);
        }

        return orDefault;
    }

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    /**
     * Reads an int only when isFieldSet reports fieldId present; otherwise it returns defaultValue
     * without reading anything, and readParcelableOrDefault below follows the same pattern.
     */
    public int readIntOrDefault(int defaultValue, int fieldId) {
        int value;
        if (this.isFieldSet(fieldId)) {
            value = this.readInt();
        } else {
            value = defaultValue;
        }

        return value;
    }

    public <T extends Parcelable> T readParcelableOrDefault(T defaultValue, int fieldId) {
        T value;
        if (this.isFieldSet(fieldId)) {
            value = this.readParcelable();
        } else {
            value = defaultValue;
        }

        return value;
    }

    public <T extends Marker15> T readVersionedParcelable() {
        String methodName = this.readString();
        T item = null;
        // A null name is what writeVersionedParcelable writes for a null object, so null reads
        // back as null.
        if (methodName != null) {
            VersionedParcel parcelizer = this.createSubParcel();

            try {
                // The cast is unchecked, so a parcelizer returning the wrong type fails only where
                // the caller uses the result.
                Object invoked = this.getReadMethod(methodName).invoke(null, parcelizer);
                item = (T) invoked;
            } catch (IllegalAccessException e) {
                throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
            } catch (InvocationTargetException e) {
                // Runtime exceptions thrown inside the parcelizer are rethrown as they are;
                // checked causes are wrapped.
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
            }
        }

        return item;
    }

    public void writeVersionedParcelable(Marker15 val) {
        if (val == null) {
            this.writeString(null);
            return;
        }

        Class clazz;
        try {
            clazz = getParcelizerClass(val.getClass());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(val.getClass().getSimpleName() + " does not have a Parcelizer", e);
        }
        // This name is the key that getReadMethod later loads, so renaming or moving a parcelizer
        // breaks reading data written under the old name.
        this.writeString(clazz.getName());
        VersionedParcel parcelizer = this.createSubParcel();

        try {
            this.getWriteMethod(val.getClass()).invoke(null, val, parcelizer);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }

            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
        }

        // closeField runs on the sub-parcel only after a successful write; any exception above
        // skips it.
        parcelizer.closeField();
    }

    public abstract VersionedParcel createSubParcel();

    public abstract boolean isFieldSet(int fieldId);

    public abstract void closeField();

    public abstract void writeByteArray(byte[] valueBytes);

    public abstract void writeCharSequence(CharSequence valueCharSequence);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable p0);

    public abstract void writeString(String p0);

    public abstract void writeBoolean(boolean p0);

    public abstract void writeField(int fieldId);
}
