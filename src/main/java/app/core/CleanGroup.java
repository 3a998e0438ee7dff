package app.core;

import java.util.List;

/**
 * One category of the messenger media clean (images, videos, voice notes ...): the files FileScanThread
 * found for it, their total size, and what the user has cleaned of it.
 */
public class CleanGroup {
    public Category category;
    public List<PersistedState> items;
    public long totalSize;
    public long cleanedSize;
    public boolean cleaned;
}
