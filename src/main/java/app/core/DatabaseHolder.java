/*
 * Keeps a reference to a WorkManager WorkDatabase for subclasses or callers to share.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public class DatabaseHolder {
    public final WorkDatabase database;

    public DatabaseHolder(WorkDatabase workDatabase) {
        this.database = workDatabase;
    }
}
