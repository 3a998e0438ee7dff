/*
 * Hashable key made of a name and a version; two keys are equal when both fields match, and name
 * must not be null.
 */
package app.core;

public class CacheKey {
    public final String name;
    public final int version;

    public CacheKey(String name, int version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CacheKey)) {
            return false;
        } else {
            CacheKey key = (CacheKey) other;
            if (this.version != key.version) {
                return false;
            } else {
                return this.name.equals(key.name);
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals: a name hash of 10 and version 2 give 10*31+2 = 312.
        return this.name.hashCode() * 31 + this.version;
    }
}
