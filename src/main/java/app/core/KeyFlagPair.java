/*
 * An immutable pair of a SkuDetails and a boolean flag, with equality and hashing over both
 * fields.
 */
package app.core;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

public final class KeyFlagPair {

    public final SkuDetails key;
    public final boolean flag;

    public KeyFlagPair(SkuDetails key, boolean flag) {
        // A null key is rejected here, so key is never null afterwards.
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        this.key = key;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object object) {
        return this == object
                || object instanceof KeyFlagPair 
                && Intrinsics.areEqual(key, ((KeyFlagPair) object).key) && flag == ((KeyFlagPair) object).flag;
    }

    @Override
    public int hashCode() {
        // Matches equals by combining both fields; for example, a true flag adds 1 to 31 times the
        // key's hash.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + key + StringDecoder.decode("") + flag + StringDecoder.decode("");
    }
}
