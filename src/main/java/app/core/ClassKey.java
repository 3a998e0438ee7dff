package app.core;

/**
 * Ключ из класса (type) и флага (exact); equals и hashCode учитывают оба поля.
 */
public class ClassKey {
    public final boolean exact;
    public final Class<?> type;

    public ClassKey(Class<?> type, boolean z, ClassKeyAccess access) {
        this.type = type;
        this.exact = z;
    }

    public boolean equals(Object obj) {
        // type must be non-null, since equals and hashCode both dereference it.
        return ((obj instanceof ClassKey) && ((ClassKey) obj).type.equals(this.type) && ((ClassKey) obj).exact == this.exact);
    }

    public int hashCode() {
        // Keys that differ only in exact still hash differently, because the Boolean hashes
        // differ.
        return ((1000003 ^ this.type.hashCode()) * 1000003) ^ Boolean.valueOf(this.exact).hashCode();
    }
}
