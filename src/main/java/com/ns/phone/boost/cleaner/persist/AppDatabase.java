/*
 * Room database definition whose single shared instance is built lazily from the current
 * application. It registers a migration from schema version 5 to 6 and allows queries on the main
 * thread. Callers get the entry and notification DAOs from that instance. AppDatabase_Impl
 * supplies the concrete DAOs, the schema and its validation.
 */
package com.ns.phone.boost.cleaner.persist;

import android.app.ActivityThread;
import android.database.SQLException;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.Analytics;
import app.core.EntryDao;
import app.core.NotificationDao;
import app.core.StringDecoder;

public abstract class AppDatabase extends RoomDatabase {

    public static class MigrationV5ToV6 extends Migration {

        public MigrationV5ToV6() {
            // Room runs migrate when it opens a database stored at version 5 while version 6 is
            // expected.
            super(5, 6);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(StringDecoder.decode(""));
            // A failure in this statement or in the later guarded one goes to Analytics.rethrow;
            // the other statements let their SQLException propagate out of the migration directly.
            try {
                database.execSQL(StringDecoder.decode(""));
            } catch (SQLException exception) {
                Analytics.rethrow(exception);
            }

            database.execSQL(StringDecoder.decode(""));
            database.execSQL(StringDecoder.decode(""));
            database.execSQL(StringDecoder.decode(""));
            try {
                database.execSQL(StringDecoder.decode(""));
            } catch (SQLException exception) {
                Analytics.rethrow(exception);
            }

            database.execSQL(StringDecoder.decode(""));
            database.execSQL(StringDecoder.decode(""));
        }

    }

    public static AppDatabase INSTANCE;

    public static AppDatabase getInstance() {
        // Double-checked locking: the outer check skips the lock once the database is built, and
        // the inner check stops two threads that both saw null from building two databases.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(ActivityThread.currentApplication(), AppDatabase.class, StringDecoder.decode(""));
                    builder.addMigrations(new MigrationV5ToV6());
                    // Lets DAO calls run on the UI thread without Room's main-thread check
                    // throwing.
                    builder.allowMainThreadQueries();
                    INSTANCE = builder.build();
                }
            }
        }

        return INSTANCE;
    }

    public abstract EntryDao getEntryDao();
    public abstract NotificationDao getCacheDao();

}
