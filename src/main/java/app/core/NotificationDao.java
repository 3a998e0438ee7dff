package app.core;

import java.util.List;

/** The app database's cached status-bar notifications (AppDatabase.getCacheDao()). */
public interface NotificationDao {
    List<NotificationRecord> getAll();

    void insert(NotificationRecord record);

    void delete(NotificationRecord record);

    void deleteAll();
}
