/*
 * Holds a WorkDatabase and a MarkerInterface passed in at construction, plus a logger tag made
 * from its class name. It defines no methods.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public class WorkProgressUpdater implements Marker {

    public static final String tag = Logger4.createTag("WorkProgressUpdater");

    public final WorkDatabase database;
    public final MarkerInterface config;

    public WorkProgressUpdater(
            WorkDatabase workDatabase,
            MarkerInterface tb) {
        this.database = workDatabase;
        this.config = tb;
    }

}
