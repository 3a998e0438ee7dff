/*
 * Pairs a billing result with an optional purchase token as a value object, with equality, hashing
 * and text form all based on both fields.
 */
package app.core;

import androidx.annotation.RecentlyNonNull;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumeResult {

  public final TaggedValue billingResult;

  public final String purchaseToken;

  @Override
  public String toString() {
    StringBuilder builder = ViewLogUtils.newBuilderWith("ConsumeResult(billingResult=")
        .append(this.billingResult)
        .append(", purchaseToken=");

    return ViewLogUtils.appendTwo(builder, this.purchaseToken, ")");
  }

  @Override
  public int hashCode() {
    TaggedValue result = this.billingResult;
    // Null fields hash as 0; for example, a billing hash of 2 and a null token give 2*31+0 = 62.
    int hash = (result != null ? result.hashCode() : 0) * 31;
    String token = this.purchaseToken;
    return hash + (token != null ? token.hashCode() : 0);
  }

  @Override
  public boolean equals(@RecentlyNonNull Object o) {
    // Identity short-circuits to true; any other object matches only when both fields are equal,
    // with null matching null.
    if (this != o) {
      if (o instanceof ConsumeResult) {
        ConsumeResult consumeResult = (ConsumeResult) o;
        // Use Checks.areEqual() for null-safe equality checks
        return Intrinsics.areEqual(this.billingResult, consumeResult.billingResult) &&
            Intrinsics.areEqual(this.purchaseToken, consumeResult.purchaseToken);
      }
      return false;
    }
    return true;
  }

  public ConsumeResult(@RecentlyNonNull TaggedValue billingResult, String purchaseToken) {
    // billingResult must be non-null and is checked before any field is set; purchaseToken may be
    // null.
    Intrinsics.checkNotNull(billingResult, "billingResult");

    this.billingResult = billingResult;
    this.purchaseToken = purchaseToken;
  }
}
