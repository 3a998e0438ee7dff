/*
 * Contract for saving a list of settings states and loading one by key.
 */
package app.core;

import java.util.List;

public interface ItemStore {

    void save(List<SettingsState> list);

    List<SettingsState> load(String p);
}
