/*
 * Stores a PreferenceGroupAdapter and a PreferenceGroup, and implements Preference.lll1 while
 * declaring no methods of its own.
 */
package app.core;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

public class PreferenceGroupListener implements Preference.lll1 {
    public final PreferenceGroupAdapter holder;
    public final PreferenceGroup group;

    public PreferenceGroupListener(PreferenceGroupAdapter holder, PreferenceGroup group) {
        this.holder = holder;
        this.group = group;
    }
}
