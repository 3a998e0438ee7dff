package app.core;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the settings screens: a preference click goes to onPreferenceClick, whose default
 * is the library's handling (opening a preference's fragment or intent); subclasses handle the rest.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        return onPreferenceClick(preference);
    }

    public boolean onPreferenceClick(Preference preference) {
        return super.onPreferenceTreeClick(preference);
    }
}
