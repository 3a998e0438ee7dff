/*
 * Immutable value type built with AutoValue that groups three nested records, details, status and
 * info, into one result. AutoValue generates the concrete subclasses, so the abstract accessors
 * here define each record's fields and its equality.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ApiResult {
    public abstract ApiDetails details();
    public abstract ApiStatus status();
    public abstract ApiInfo info();

    /**
     * Nine-field record. AutoValue equality compares every field, including timestamp and
     * duration, so two infos that differ only in timing are not equal.
     */
    @AutoValue
    public static abstract class ApiInfo {
        public abstract String name();
        public abstract String message();
        public abstract int code();
        public abstract boolean enabled();
        public abstract int level();
        public abstract String token();
        public abstract long timestamp();
        public abstract int retryCount();
        public abstract long duration();
    }

    @AutoValue
    public static abstract class ApiStatus {
        public abstract String label();
        public abstract String key();
        public abstract boolean active();
    }

    @AutoValue
    public static abstract class ApiDetails {
        public abstract String id();
        public abstract String title();
        public abstract String url();
        public abstract int count();
        public abstract String label();
        /**
         * Details hold a nested ApiSource, so equality of details also depends on equality of that
         * source.
         */
        public abstract ApiSource source();
    }
}
