/*
 * Value class that holds a list of ad units, built through AutoValue.
 */
package app.core;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class AdUnitList {
    public abstract List<AdUnit> getAdUnits();
}
