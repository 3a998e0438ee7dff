/*
 * AutoValue value type that pairs a list of names with one title.
 */
package app.core;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class KeyedTitle {
    public abstract List<String> getNames();

    public abstract String getTitle();

}
