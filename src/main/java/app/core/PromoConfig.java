/*
 * Immutable value object for a promotion: an enabled flag, a required name, and package, message,
 * link, icon link and button text strings. equals compares every field, null-aware through
 * Intrinsics.areEqual, and hashCode folds in the same fields with multiplier 31, so equal objects
 * hash equally. toString appends each field in declaration order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PromoConfig {
    public final boolean enabled;
    public final String name;
    public final String packageName;
    public final String message;
    public final String url;
    public final String iconUrl;
    public final String buttonText;

    public PromoConfig(boolean enabled, String name, String packageName, String message, String url, String iconUrl, String buttonText) {
        // Only name is checked for null, so the other strings may be null.
        Intrinsics.checkNotNull(name, StringDecoder.decode(""));
        this.enabled = enabled;
        this.name = name;
        this.packageName = packageName;
        this.message = message;
        this.url = url;
        this.iconUrl = iconUrl;
        this.buttonText = buttonText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object that is not a PromoConfig is never equal.
        if (other instanceof PromoConfig) {
            PromoConfig promoConfig = (PromoConfig) other;
            return enabled == promoConfig.enabled && Intrinsics.areEqual(this.name, promoConfig.name) && Intrinsics.areEqual(this.packageName, promoConfig.packageName) && Intrinsics.areEqual(this.message, promoConfig.message) && Intrinsics.areEqual(this.url, promoConfig.url) && Intrinsics.areEqual(this.iconUrl, promoConfig.iconUrl) && Intrinsics.areEqual(this.buttonText, promoConfig.buttonText);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // enabled contributes 1 or 0, then each string adds its hash, or 0 when null, after a
        // multiply by 31. For example, enabled with all strings null gives 31 to the sixth power,
        // 887503681.
        int i = this.enabled ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        int i2 = i * 31;
        String str = this.name;
        int hashCode = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.packageName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.message;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.url;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.iconUrl;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.buttonText;
        return hashCode5 + (str6 != null ? str6.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(this.enabled);
        sb.append(StringDecoder.decode(""));
        ViewLogUtils.appendAndDecode(sb, this.name, "");
        ViewLogUtils.appendAndDecode(sb, this.packageName, "");
        ViewLogUtils.appendAndDecode(sb, this.message, "");
        ViewLogUtils.appendAndDecode(sb, this.url, "");
        ViewLogUtils.appendAndDecode(sb, this.iconUrl, "");
        return ViewLogUtils.appendDecoded(sb, this.buttonText, "");
    }
}
