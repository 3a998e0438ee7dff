/*
 * Holds one ad channel's key, ad id, pid and binding name as four public final fields set once by
 * the constructor, with value equality over all four. Any field may be null: equals, hashCode and
 * toString all accept null fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@code AdChannelConfig} 保存广告渠道的配置信息。
 */
public final class AdChannelConfig {

    public final ChannelKey channelKey;
    public final String adId;
    public final String pid;
    public final String bindingName;

    public AdChannelConfig(ChannelKey channelKey, String adId, String pid, String bindingName) {
        this.channelKey = channelKey;
        this.adId = adId;
        this.pid = pid;
        this.bindingName = bindingName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so the instanceof test cannot match a subclass, and equals stays
        // symmetric.
        if (!(o instanceof AdChannelConfig)) {
            return false;
        }
        AdChannelConfig other = (AdChannelConfig) o;
        // Intrinsics.areEqual compares possibly null fields, and hashCode treats a null field as 0,
        // keeping the two consistent.
        return Intrinsics.areEqual(channelKey, other.channelKey)
                && Intrinsics.areEqual(adId, other.adId)
                && Intrinsics.areEqual(pid, other.pid)
                && Intrinsics.areEqual(bindingName, other.bindingName);
    }

    @Override
    public int hashCode() {
        // Folds the four hashes with multiplier 31 in the same order equals compares them. For
        // example, all fields null gives 0, and only bindingName set gives exactly
        // bindingName.hashCode().
        int result = (channelKey != null ? channelKey.hashCode() : 0);
        result = 31 * result + (adId != null ? adId.hashCode() : 0);
        result = 31 * result + (pid != null ? pid.hashCode() : 0);
        result = 31 * result + (bindingName != null ? bindingName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null", for example
        // AdChannelConfig(channelKey=null, adId=null, pid=null, bindingName=null).
        return "AdChannelConfig(channelKey="
                + channelKey
                + ", adId="
                + adId
                + ", pid="
                + pid
                + ", bindingName="
                + bindingName
                + ")";
    }
}
