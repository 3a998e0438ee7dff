package app.core;

import android.content.Context;
import android.os.storage.StorageManager;

/** Lists the device's storage volumes (the StorageVolume objects; callers read each one's path). */
public final class FileScanner {
    private final StorageManager storageManager;

    public FileScanner(Context context) {
        storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

    public Object[] getVolumes() {
        return storageManager == null ? null : storageManager.getStorageVolumes().toArray();
    }

    public Object[] getVolumePaths() {
        return getVolumes();
    }
}
