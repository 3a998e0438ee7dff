package com.ns.phone.boost.cleaner.persist;

import android.app.ActivityThread;
import android.database.SQLException;

import app.core.Analytics;
import app.core.AppDatabase2;
import app.core.CursorUtil;
import app.core.EntryDao;
import app.core.NotificationDao;
import app.core.ProgressCanvas;
import app.core.SizedElement;
import app.core.StringDecoder;

public abstract class AppDatabase extends AppDatabase2 {

    public static class MigrationV5ToV6 extends SizedElement {

        public MigrationV5ToV6() {
            super(5, 6);
        }

        @Override
        public void draw(ProgressCanvas database) {
            database.execSQL(StringDecoder.decode(""));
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
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    AppDatabase2.Builder<AppDatabase> builder = CursorUtil.databaseBuilder(ActivityThread.currentApplication(), AppDatabase.class, StringDecoder.decode(""));
                    builder.addMigrations(new MigrationV5ToV6());
                    builder.allowMainThread = true;
                    INSTANCE = builder.build();
                }
            }
        }

        return INSTANCE;
    }

    public abstract EntryDao getEntryDao();
    public abstract NotificationDao getCacheDao();

}
