/*
 * Immutable UpdateOptions value that carries an update type and a clear-storage flag, with
 * value-based equals, hashCode and toString.
 */
package app.core;

public final class AppUpdateOptions extends UpdateOptions
{
    public final int appUpdateType;
    public final boolean allowClearStorage;
    
    public AppUpdateOptions(final int appUpdateType, final boolean allowClearStorage) {
        this.appUpdateType = appUpdateType;
        this.allowClearStorage = allowClearStorage;
    }
    
    @Override
    public final boolean isAllowClearStorage() {
        return this.allowClearStorage;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equality accepts any UpdateOptions, not just this class, and compares both values
        // through the getters.
        return o == this || (o instanceof UpdateOptions && this.appUpdateType == ((UpdateOptions)o).getAppUpdateType() && this.allowClearStorage == ((UpdateOptions)o).isAllowClearStorage());
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, used as both the seed and the multiplier. The boolean adds 1231 for
        // true or 1237 for false, the same values Boolean.hashCode uses, so equal field values
        // hash equally.
        return ((this.appUpdateType ^ 0xF4243) * 1000003 ^ (this.allowClearStorage ? 1231 : 1237));
    }
    
    @Override
    public final int getAppUpdateType() {
        return this.appUpdateType;
    }
    
    @Override
    public final String toString() {
        final int appUpdateType = this.appUpdateType;
        final boolean allowClearStorage = this.allowClearStorage;
        final StringBuilder sb = new StringBuilder(68);
        sb.append("AppUpdateOptions{appUpdateType=");
        sb.append(appUpdateType);
        sb.append(", allowClearStorage=");
        sb.append(allowClearStorage);
        sb.append("}");
        return sb.toString();
    }
}
