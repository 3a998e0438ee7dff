/*
 * J80 subclass carrying one boolean flag and built with the shared CREATOR, whose constructor
 * ignores its SchedulerConfig argument.
 */
package app.core;

import app.core.J80;
import app.core.O80;

public final class ParcelableOptions extends J80 {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    public boolean enabled;

    public ParcelableOptions() {
        super(CREATOR);
    }

    public static final class ParcelCreator implements O80.l11l<ParcelableOptions> {
        public ParcelCreator(SchedulerConfig schedulerConfig) {
        }
    }
}
