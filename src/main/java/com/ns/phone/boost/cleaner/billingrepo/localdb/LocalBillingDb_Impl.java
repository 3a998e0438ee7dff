/*
 * Implements LocalBillingDb on Room's runtime: the open helper, the invalidation tracker, the
 * converter registry and the lazily created DAO. On a new file, RoomOpenHelper runs
 * createAllTables and then onCreate, which forwards to registered callbacks such as
 * PrepopulateCallback. On every open it checks the three expected tables in onValidateSchema, then
 * runs onOpen, which records the database, starts the invalidation tracker and forwards to the
 * callbacks. clearAllTables empties every user table inside one transaction.
 */
package com.ns.phone.boost.cleaner.billingrepo.localdb;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.ItemDataSource;
import app.core.Marker2;
import app.core.Marker3;
import app.core.ScanItemDao;
import app.core.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LocalBillingDb_Impl extends LocalBillingDb {
    public static final int DEFAULT_FLAG;
    /**
     * Caches the DAO; it is volatile because dao() reads it without holding the lock.
     */
    public volatile ItemDataSource dao;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version RoomOpenHelper compares with the version stored in the file
        // to choose between create, upgrade or a plain open. The two trailing strings are the
        // identity values it checks against the file's stored schema identity.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before any migration, so that Room can
                // recreate them afterwards.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These five statements run in this order only on a new file, before onCreate. The
                // tables they make must match what onValidateSchema expects, or the database
                // cannot be opened.
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs only when Room rebuilds the schema destructively; the three statements here
                // are fewer than the five in createAllTables.
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                // This loop only asserts that each registered callback is non-null; it calls
                // nothing on them.
                List<RoomDatabase.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LocalBillingDb_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Callbacks run in registration order. This is the only path by which
                // PrepopulateCallback schedules the import, so the import runs after creation and
                // never on later opens.
                List<RoomDatabase.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocalBillingDb_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is recorded and the tracker started before callbacks run, so
                // callbacks that query through Room see a ready database.
                LocalBillingDb_Impl.this.mDatabase = db;
                LocalBillingDb_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocalBillingDb_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares the expected description of each table with what TableInfo.read finds in
            // the file, one table at a time. The first mismatch returns failure with both
            // descriptions joined into the message. Success is returned only after all three
            // tables match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The arguments are column name, type, not-null flag, primary-key position,
                // default and origin. Here two of the seven columns are not-null, and exactly one
                // (position 1) forms the primary key.
                HashMap<String, TableInfo.Column> _columnsFirst = new HashMap<>(7);
                _columnsFirst.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, (String) null, 1));
                _columnsFirst.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, (String) null, 1));
                _columnsFirst.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, (String) null, 1));
                _columnsFirst.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, (String) null, 1));
                _columnsFirst.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, (String) null, 1));
                _columnsFirst.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, (String) null, 1));
                _columnsFirst.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFirst = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFirst = new HashSet<>(0);
                TableInfo _infoFirst = new TableInfo(StringDecoder.decode(""), _columnsFirst, _foreignKeysFirst, _indicesFirst);
                TableInfo _existingFirst = TableInfo.read(_db, StringDecoder.decode(""));
                if (!_infoFirst.equals(_existingFirst)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoFirst + StringDecoder.decode("") + _existingFirst);
                }
                // The second table has two not-null columns; one of them, with position 1, is the
                // whole primary key.
                HashMap<String, TableInfo.Column> _columnsSecond = new HashMap<>(2);
                _columnsSecond.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, (String) null, 1));
                _columnsSecond.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSecond = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSecond = new HashSet<>(0);
                TableInfo _infoSecond = new TableInfo(StringDecoder.decode(""), _columnsSecond, _foreignKeysSecond, _indicesSecond);
                TableInfo _existingSecond = TableInfo.read(_db, StringDecoder.decode(""));
                if (!_infoSecond.equals(_existingSecond)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoSecond + StringDecoder.decode("") + _existingSecond);
                }
                // The third table has three not-null columns; only the last, with position 1, is
                // the primary key.
                HashMap<String, TableInfo.Column> _columnsThird = new HashMap<>(3);
                _columnsThird.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, (String) null, 1));
                _columnsThird.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, (String) null, 1));
                _columnsThird.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, (String) null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysThird = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesThird = new HashSet<>(0);
                TableInfo _infoThird = new TableInfo(StringDecoder.decode(""), _columnsThird, _foreignKeysThird, _indicesThird);
                TableInfo _existingThird = TableInfo.read(_db, StringDecoder.decode(""));
                if (_infoThird.equals(_existingThird)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoThird + StringDecoder.decode("") + _existingThird);
            }
        }, StringDecoder.decode(""), StringDecoder.decode(""));
        // A null context gives an IllegalArgumentException. Otherwise the configured factory
        // builds the SQLite helper with the RoomOpenHelper above as its callback, which routes
        // create, open and upgrade into the delegate.
        Context context = config.context;
        String str = config.name;
        if (context != null) {
            return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread only when main-thread queries are disallowed.
        // buildDatabase allows them, so here the check always passes.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction. setTransactionSuccessful is reached only if every
            // delete succeeds; otherwise endTransaction rolls everything back.
            super.beginTransaction();
            // SQLite's internal tables, Android metadata and Room's master table are skipped, so
            // the rows go but the schema identity stays.
            Cursor tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'android_%' AND name != 'room_master_table'");
            try {
                while (tables.moveToNext()) {
                    // The name is wrapped in backticks so that table names with special characters
                    // still form valid SQL.
                    db.execSQL("DELETE FROM `" + tables.getString(0) + "`");
                }
            } finally {
                tables.close();
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; the strings are the table names that
        // observers can watch.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each of the three classes maps to an empty list, meaning none of them needs a type
        // converter.
        Map<Class<?>, List<Class<?>>> _hashMap = new HashMap<>();
        _hashMap.put(Marker3.class, Collections.emptyList());
        _hashMap.put(Marker2.class, Collections.emptyList());
        _hashMap.put(ItemDataSource.class, Collections.emptyList());
        return _hashMap;
    }

    public Set<Class<?>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * No automatic migrations exist, so a version change falls back to the destructive rebuild set
     * in buildDatabase.
     */
    public List<Migration> createAutoMigrations(Map<Class<?>, Object> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public ItemDataSource dao() {
        ItemDataSource _dao;
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new ScanItemDao(this);
            }
            _dao = this.dao;
        }
        return _dao;
    }
}
