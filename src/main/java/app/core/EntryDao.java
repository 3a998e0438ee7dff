package app.core;

import java.util.List;

/** The app database's saved scan entries (AppDatabase.getEntryDao()). */
public interface EntryDao {
    void delete(PersistedItem item);

    void insert(PersistedItem item);

    List<PersistedItem> getAll();
}
