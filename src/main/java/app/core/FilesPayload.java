/*
 * Value holding a file list and an org id in final fields, with toString, equality and hashing
 * over both.
 */
package app.core;

public final class FilesPayload extends CrashReport.Payload {
    public final ReadOnlyList<CrashReport.Payload.File> files;
    public final String orgId;

    public FilesPayload(ReadOnlyList<CrashReport.Payload.File> files2, String orgId2) {
        this.files = files2;
        this.orgId = orgId2;
    }

    @Override
    public ReadOnlyList<CrashReport.Payload.File> files() {
        return this.files;
    }

    @Override
    public String orgId() {
        return this.orgId;
    }

    @Override
    public String toString() {
        return "FilesPayload{files=" + this.files + ", orgId=" + this.orgId + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any CrashReport.Payload through its accessors, not only FilesPayload; a null
        // orgId equals only another null orgId.
        if (o instanceof CrashReport.Payload) {
            CrashReport.Payload that = (CrashReport.Payload) o;
            if (!this.files.equals(that.files())) {
                return false;
            }
            String str = this.orgId;
            if (str == null) {
                if (that.orgId() != null) {
                    return false;
                }
            } else if (!str.equals(that.orgId())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with orgId null the result is (files hash ^ 1000003) * 1000003, the multiply
        // wrapping on int overflow, and the null adds 0 through the final XOR.
        int hash = (this.files.hashCode() ^ 1000003) * 1000003;
        return hash ^ (this.orgId == null ? 0 : this.orgId.hashCode());
    }
}
