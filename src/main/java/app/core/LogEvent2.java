/*
 * Immutable log event record that also acts as a CacheEntry. Each CacheEntry accessor it overrides
 * returns one of its fields, and equals and hashCode work field by field through those accessors.
 * A nested Builder holds the same fields as boxed values that start out null.
 */
package app.core;

import java.util.Arrays;

public final class LogEvent2 extends CacheEntry {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final ConnectionInfo networkConnectionInfo;

    /**
     * Values are stored exactly as given: there are no null checks, and the byte array is not
     * copied.
     */
    LogEvent2(long paramLong1, Integer paramInteger, long paramLong2, byte[] paramArrayOfbyte, String paramString, long paramLong3, ConnectionInfo paramni) {
        eventTimeMs = paramLong1;
        eventCode = paramInteger;
        eventUptimeMs = paramLong2;
        sourceExtension = paramArrayOfbyte;
        sourceExtensionJsonProto3 = paramString;
        timezoneOffsetSeconds = paramLong3;
        networkConnectionInfo = paramni;
    }

    /**
     * The accessors map to fields as follows: getName returns sourceExtensionJsonProto3,
     * getPriority eventCode, getExpiryMillis timezoneOffsetSeconds, getCreatedMillis
     * eventUptimeMs, getSizeBytes eventTimeMs, getPayload networkConnectionInfo and getData
     * sourceExtension. equals depends on this exact pairing.
     */
    public String getName() {
        return this.sourceExtensionJsonProto3;
    }

    public Integer getPriority() {
        return this.eventCode;
    }

    public long getExpiryMillis() {
        return this.timezoneOffsetSeconds;
    }

    /**
     * Accepts any CacheEntry, not just a LogEvent2, so another entry whose accessors return
     * matching values counts as equal. Nullable fields count as equal when both sides are null.
     */
    public boolean equals(Object paramObject) {
        if (paramObject == this)
            return true;
        if (paramObject instanceof CacheEntry) {
            CacheEntry other = (CacheEntry) paramObject;
            if (this.eventTimeMs == other.getSizeBytes()) {
                Integer numObject = this.eventCode;
                if ((numObject == null) ? (other.getPriority() == null) : numObject.equals(other.getPriority()))
                    if (this.eventUptimeMs == other.getCreatedMillis()) {
                        byte[] arrayOfByte = this.sourceExtension;
                        // Reads the field directly from another LogEvent2 and uses getData
                        // otherwise; Arrays.equals compares contents, so two distinct arrays
                        // holding the same bytes match.
                        byte[] tmp = (other instanceof LogEvent2) ? ((LogEvent2)other).sourceExtension : other.getData();
                        if (Arrays.equals(arrayOfByte, tmp)) {
                            String str = this.sourceExtensionJsonProto3;
                            if ((str == null) ? (other.getName() == null) : str.equals(other.getName()))
                                if (this.timezoneOffsetSeconds == other.getExpiryMillis()) {
                                    ConnectionInfo ni = this.networkConnectionInfo;
                                    // Reached only when all earlier fields match; null on both
                                    // sides returns true, and null on just one side falls through
                                    // to false.
                                    if (ni == null) {
                                        ConnectionInfo ni1 = other.getPayload();
                                        if (ni1 == null)
                                            return true;
                                    } else {
                                        return ni.equals(other.getPayload());
                                    }
                                }
                        }
                    }
            }
        }
        return false;
    }

    public long getCreatedMillis() {
        return this.eventUptimeMs;
    }

    public int hashCode() {
        long l1 = this.eventTimeMs;
        // Each long is folded to an int by XOR of its high and low 32 bits, so 0x100000002 becomes
        // 1 ^ 2 = 3.
        int i = (int)(l1 ^ l1 >>> 32L);
        Integer numObject = this.eventCode;
        int j = 0;
        int k = (numObject == null) ? 0 : numObject.hashCode();
        long l2 = this.eventUptimeMs;
        int m = (int)(l2 ^ l2 >>> 32L);
        int l = Arrays.hashCode(this.sourceExtension);
        String str = this.sourceExtensionJsonProto3;
        int n;
        if (str == null) {
            n = 0;
        } else {
            n = str.hashCode();
        }
        long l3 = this.timezoneOffsetSeconds;
        int o = (int)(l3 >>> 32L ^ l3);
        ConnectionInfo ni = this.networkConnectionInfo;
        if (ni != null)
            j = ni.hashCode();
        // Starts from 0xF4243, which is 1000003. For each field it multiplies by 1000003 and XORs
        // in that field's hash, in the same order as equals, and int overflow simply wraps.
        return ((((((i ^ 0xF4243) * 1000003 ^ k) * 1000003 ^ m) * 1000003 ^ l) * 1000003 ^ n) * 1000003 ^ o) * 1000003 ^ j;
    }

    public long getSizeBytes() {
        return this.eventTimeMs;
    }

    public ConnectionInfo getPayload() {
        return this.networkConnectionInfo;
    }

    public String toString() {
        return ViewLogUtils.newBuilderWith("LogEvent{eventTimeMs=").append(this.eventTimeMs).append(", eventCode=").append(this.eventCode).append(", eventUptimeMs=").append(this.eventUptimeMs).append(", sourceExtension=").append(Arrays.toString(this.sourceExtension)).append(", sourceExtensionJsonProto3=").append(this.sourceExtensionJsonProto3).append(", timezoneOffsetSeconds=").append(this.timezoneOffsetSeconds).append(", networkConnectionInfo=").append(this.networkConnectionInfo).append("}").toString();
    }

    public byte[] getData() {
        return this.sourceExtension;
    }

    /**
     * Collects values before an event is built; the boxed fields start null, so an unset value
     * differs from zero.
     */
    public static final class Builder extends CacheEntry.Builder {

        public Long eventTimeMs;

        public Integer eventCode;

        public Long timezoneOffsetSeconds;

        public String sourceExtensionJsonProto3;

        public byte[] sourceExtension;

        public Long eventUptimeMs;

        public ConnectionInfo networkConnectionInfo;

    }
}
