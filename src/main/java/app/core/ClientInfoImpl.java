/*
 * Immutable value pairing a platform with an AdConfig, exposed through the AdSourceInfo accessors
 * platform() and channel(). Equality and hashing cover both fields and treat a null field as
 * matching only null.
 */
package app.core;

public final class ClientInfoImpl extends AdSourceInfo {
    public final AdSourceInfo.Platform clientType;
    public final AdConfig androidClientInfo;

    ClientInfoImpl(AdSourceInfo.Platform clientType, AdConfig androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public AdConfig channel() {
        return this.androidClientInfo;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this)
            result = true;
        else if (obj instanceof AdSourceInfo) {
            AdSourceInfo adSourceInfo = (AdSourceInfo) obj;
            // Compares through the other object's accessors, so any AdSourceInfo with an equal
            // platform and channel counts as equal, not only ClientInfoImpl instances.
            if ((this.clientType == null ? adSourceInfo.platform() == null : this.clientType.equals(adSourceInfo.platform())) && (this.androidClientInfo == null ? adSourceInfo.channel() == null : this.androidClientInfo.equals(adSourceInfo.channel()))) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, using 0 for a null field, so
        // objects that are equal under equals get the same hash.
        return ((((this.clientType == null ? 0 : this.clientType.hashCode()) ^ 1000003) * 1000003) ^ (this.androidClientInfo != null ? this.androidClientInfo.hashCode() : 0));
    }

    @Override
    public AdSourceInfo.Platform platform() {
        return this.clientType;
    }

    @Override
    public String toString() {
        // Produces text of the form ClientInfo{clientType=X, androidClientInfo=Y}.
        return ViewLogUtils.newBuilderWith("ClientInfo{clientType=").append(this.clientType).append(", androidClientInfo=").append(this.androidClientInfo)
                .append("}").toString();
    }
}
