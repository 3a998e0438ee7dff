/*
 * Immutable snapshot of one asset pack's transfer state: a name, status and error codes, byte
 * counts and a progress percentage. The constructor rejects a null name and stores every field
 * once. The getters return the fields as they are. equals, hashCode and toString are built from
 * all six values, so two snapshots with the same values behave as equal keys.
 */
package app.core;

import java.util.Objects;

public final class AssetPackStateValue extends AssetPackStateBase {
    public final String name;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int transferProgressPercentage;

    public AssetPackStateValue(String name,
                        int status,
                        int errorCode,
                        long bytesDownloaded,
                        long totalBytesToDownload,
                        int transferProgressPercentage) {
        // Only the name is checked: toString, hashCode and equals all dereference it, so a null
        // here would fail later in those methods instead.
        Objects.requireNonNull(name, "Null name");
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final long getBytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final long getTotalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int getTransferProgressPercentage() {
        return this.transferProgressPercentage;
    }

    @Override
    public final String toString() {
        String name = this.name;
        int status = this.status;
        int errorCode = this.errorCode;
        long bytesDownloaded = this.bytesDownloaded;
        long totalBytesToDownload = this.totalBytesToDownload;
        int transferProgressPercentage = this.transferProgressPercentage;
        // The builder is pre-sized to the name length plus 185, room for the fixed labels and the
        // numbers, so it rarely has to grow.
        int length = name.length();
        // The builder, the progress percentage and the closing brace are handed to
        // ViewLogUtils.appendIntAndString, which yields the finished text.
        return ViewLogUtils.appendIntAndString(new StringBuilder(length + 185).append("AssetPackState{name=").append(name).append(", status=").append(status).append(", errorCode=").append(errorCode).append(", bytesDownloaded=").append(bytesDownloaded).append(", totalBytesToDownload=").append(totalBytesToDownload).append(", transferProgressPercentage="), transferProgressPercentage, "}");
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode();
        int i = this.status;
        int i2 = this.errorCode;
        long j = this.bytesDownloaded;
        long j2 = this.totalBytesToDownload;
        // Each field is XORed into the running value, which is then multiplied by 1000003. Each
        // long is folded to an int by XORing its high and low 32 bits: for bytesDownloaded of
        // 4294967297 (2^32 + 1), that is 2^32 XOR 1 = 2^32, which casts to 0.
        return ((((((((hashCode ^ 1000003) * 1000003) ^ i) * 1000003) ^ i2) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003 ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003 ^ this.transferProgressPercentage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AssetPackStateBase is accepted and read through its getters, so an instance of
        // another subclass with the same six values also compares equal.
        if (obj instanceof AssetPackStateBase) {
            AssetPackStateBase assetPackStateBase = (AssetPackStateBase) obj;
            if (this.name.equals(assetPackStateBase.getName()) && this.status == assetPackStateBase.getStatus() && this.errorCode == assetPackStateBase.getErrorCode() && this.bytesDownloaded == assetPackStateBase.getBytesDownloaded() && this.totalBytesToDownload == assetPackStateBase.getTotalBytesToDownload() && this.transferProgressPercentage == assetPackStateBase.getTransferProgressPercentage()) {
                return true;
            }
        }
        return false;
    }

}
