package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RecordSpec {

    public abstract String getKey();

    public abstract long getTimestamp();

    public abstract long getDuration();
}
