package app.core;

import java.util.ArrayList;

/**
 * One category of the messenger media clean (images, videos, voice notes ...): the files FileScanThread
 * found for it, their total size, and what the user has cleaned of it.
 */
public class CleanGroup {
    public Category category;
    public ArrayList<PersistedState> items;
    public long totalSize;
    public long cleanedSize;
    public boolean cleaned;
}
