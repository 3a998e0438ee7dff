/*
 * Immutable pair of a boolean flag and a string, with value-based equality, hashing and text form,
 * so two instances holding the same flag and string compare equal and hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FlagValue {
    public final boolean enabled;

    public final String value;

    public FlagValue(boolean enabled, String value) {
        // Throws NullPointerException when value is null, so every constructed instance holds a
        // non-null string.
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FlagValue) {
                FlagValue flagValue = (FlagValue) obj;
                return this.enabled == flagValue.enabled && Intrinsics.areEqual(this.value, flagValue.value);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean enabled = this.enabled;
        // The flag adds 1 when true and 0 when false; for example, enabled true with value "a"
        // gives 1 * 31 + 97 = 128.
        int i = 1;
        if (!enabled) {
            i = enabled ? 1 : 0;
        }
        int hash = i * 31;
        String value = this.value;
        return hash + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(this.enabled);
        sb.append(StringDecoder.decode(""));
        return sb.append(this.value).append("").toString();
    }
}
