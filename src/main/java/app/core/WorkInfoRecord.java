/*
 * An immutable AutoValue record of one piece of work: type, count, source, start and end times,
 * and a string map of extras. The builder fills the fields. The typed getters read extras and fall
 * back to defaults when a key is missing.
 */
package app.core;

import com.google.auto.value.AutoValue;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class WorkInfoRecord {

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract WorkInfoRecord build();

        public abstract Map<String, String> getExtras();

        /**
         * Writes into the builder's own extras map, so it works only once builder() or toBuilder()
         * has created that map.
         */
        public final Builder putExtra(String str, String str2) {
            getExtras().put(str, str2);
            return this;
        }

        public abstract Builder setEndTime(long j);

        public abstract Builder setSource(Source source);

        public abstract Builder setStartTime(long j);

        public abstract Builder setType(String str);
    }

    public static Builder builder() {
        AutoValue_WorkInfoRecord.Builder builder = new AutoValue_WorkInfoRecord.Builder();
        // Starts with an empty, mutable extras map so putExtra can add entries.
        builder.extras = new HashMap<>();
        return builder;
    }

    public Builder toBuilder() {
        AutoValue_WorkInfoRecord.Builder builder = new AutoValue_WorkInfoRecord.Builder();
        builder.setType(getType());
        builder.count = getCount();
        builder.setSource(getSource());
        builder.setStartTime(getStartTime());
        builder.setEndTime(getEndTime());
        // Copies extras into a new map, so changes made through the returned builder leave this
        // record's map untouched.
        builder.extras = new HashMap<>(getExtras());
        return builder;
    }

    public abstract Map<String, String> getExtras();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract Integer getCount();

    public abstract String getType();

    public abstract Source getSource();

    public final String getString(String str) {
        String str2 = getExtras().get(str);
        // A missing key gives the empty string instead of null.
        return str2 == null ? "" : str2;
    }

    public final int getInt(String str) {
        String str2 = getExtras().get(str);
        if (str2 == null) {
            return 0;
        }
        // A missing key gives 0. A present value that is not a valid integer makes Integer.valueOf
        // throw NumberFormatException.
        return Integer.valueOf(str2).intValue();
    }
}
