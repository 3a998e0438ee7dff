/*
 * Value holder that pairs a billing result with an optional SKU details list. Equality, hashing
 * and the text form are all built from both fields.
 */
package app.core;

import androidx.annotation.RecentlyNonNull;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsResult {

    public final TaggedValue billingResult;
    public final List<Key2> skuDetailsList;

    public SkuDetailsResult(@RecentlyNonNull TaggedValue taggedValue, List<? extends Key2> list) {
        // billingResult must be non-null; the list may be null.
        Intrinsics.checkNotNullParameter(taggedValue, "billingResult");
        this.billingResult = taggedValue;
        this.skuDetailsList = (List<Key2>) list;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        // The same instance returns true at once. Otherwise both fields must be equal, and two
        // null lists count as equal.
        if (this != obj) {
            if (!(obj instanceof SkuDetailsResult)) {
                return false;
            }
            SkuDetailsResult skuDetailsResult = (SkuDetailsResult) obj;
            if (!Intrinsics.areEqual(this.billingResult, skuDetailsResult.billingResult) || !Intrinsics.areEqual(this.skuDetailsList, skuDetailsResult.skuDetailsList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        TaggedValue taggedValue = this.billingResult;
        int i = 0;
        // The hash is 31 times the billing result's hash plus the list's hash, with null counting
        // as 0. For example, hashes 2 and 5 give 67.
        int hashCode = (taggedValue != null ? taggedValue.hashCode() : 0) * 31;
        List<Key2> list = this.skuDetailsList;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return ViewLogUtils.newBuilderWith("SkuDetailsResult(billingResult=").append(this.billingResult).append(", skuDetailsList=").append(this.skuDetailsList).append(")").toString();
    }
}
