/*
 * Immutable value object holding a file's extraction status, path, offset, remaining byte count
 * and previous chunk number. It implements the base type's accessors. equals compares against any
 * SliceCheckpointBase through those accessors, and hashCode mixes the same five fields, so two
 * equal objects of this class get equal hashes.
 */
package app.core;

public final class SliceCheckpoint extends SliceCheckpointBase {
    public final int fileExtractionStatus;

    public final String filePath;

    public final long fileOffset;

    public final long remainingBytes;

    public final int previousChunk;

    public SliceCheckpoint(int fileExtractionStatus, String filePath, long fileOffset, long remainingBytes, int previousChunk) {
        this.fileExtractionStatus = fileExtractionStatus;
        this.filePath = filePath;
        this.fileOffset = fileOffset;
        this.remainingBytes = remainingBytes;
        this.previousChunk = previousChunk;
    }

    @Override
    public int fileExtractionStatus() {
        return fileExtractionStatus;
    }

    @Override
    public String filePath() {
        return filePath;
    }

    @Override
    public long fileOffset() {
        return fileOffset;
    }

    @Override
    public long remainingBytes() {
        return remainingBytes;
    }

    @Override
    public int previousChunk() {
        return previousChunk;
    }

    @Override
    public String toString() {
        int status = this.fileExtractionStatus;
        String path = this.filePath;
        long offset = this.fileOffset;
        long remaining = this.remainingBytes;
        int chunk = this.previousChunk;
        int length = String.valueOf(path).length();
        // Starts with room for the path plus 157 characters for the fixed labels and numbers. A
        // null path counts as the four characters of "null", and the builder still grows if the
        // estimate is short.
        StringBuilder sb = new StringBuilder(length + 157);
        sb.append("SliceCheckpoint{fileExtractionStatus=");
        sb.append(status);
        sb.append(", filePath=");
        sb.append(path);
        sb.append(", fileOffset=");
        sb.append(offset);
        sb.append(", remainingBytes=");
        sb.append(remaining);
        sb.append(", previousChunk=");
        sb.append(chunk);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            // Any SliceCheckpointBase can be equal, not only this class, and all five fields must
            // match. Two null paths count as equal, while a null path never equals a non-null one.
            if (obj instanceof SliceCheckpointBase) {
                SliceCheckpointBase other = (SliceCheckpointBase) obj;
                if (this.fileExtractionStatus == other.fileExtractionStatus()) {
                    String path = this.filePath;
                    if (path != null ? path.equals(other.filePath()) : other.filePath() == null) {
                        if (this.fileOffset == other.fileOffset() && this.remainingBytes == other.remainingBytes() && this.previousChunk == other.previousChunk()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int status = this.fileExtractionStatus;
        String path = this.filePath;
        // Each step multiplies the running value by 1000003 and XORs in the next field. A null
        // path adds 0.
        int hashCode = ((status ^ 1000003) * 1000003) ^ (path == null ? 0 : path.hashCode());
        long offset = this.fileOffset;
        long remaining = this.remainingBytes;
        // Long fields fold to int by XORing their high and low halves: an offset of 4294967301,
        // which is 2^32 + 5, folds to 5 ^ 1 = 4.
        return (((((hashCode * 1000003) ^ ((int) (offset ^ (offset >>> 32)))) * 1000003) ^ ((int) (remaining ^ (remaining >>> 32)))) * 1000003) ^ this.previousChunk;
    }
}
