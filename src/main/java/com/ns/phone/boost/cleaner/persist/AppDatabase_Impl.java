/*
 * Concrete Room database behind AppDatabase. It creates and validates the version 6 schema of two
 * tables, wires the open callbacks Room invokes, and hands out lazily built DAO singletons.
 * createOpenHelper builds a RoomOpenHelper whose delegate Room drives. createAllTables runs on
 * first creation. onPreMigrate, the migrations, onValidateSchema and onPostMigrate surround an
 * upgrade. onOpen records the database and starts invalidation tracking. Each volatile DAO field
 * is filled under the instance monitor, so each DAO is built once per database object.
 */
package com.ns.phone.boost.cleaner.persist;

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

import app.core.EntryDao;
import app.core.NotificationDao;
import app.core.NotificationDaoImpl;
import app.core.StorageDao;
import app.core.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    public volatile EntryDao _appDao;

    public volatile NotificationDao _storageDao;

    /**
     * Empty set: the database declares no auto-migration specs.
     */
    public Set<Class<?>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists each DAO with an empty converter list, telling Room these DAOs need no type
        // converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(EntryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check; it has no effect when the builder allowed main-thread queries,
        // as AppDatabase's builder does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Lists every user table, leaving out SQLite and Android internal tables and
            // room_master_table. room_master_table keeps the stored schema identity, so the file
            // still opens as this version afterwards.
            final Cursor _tables = _db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'android_%' AND name != 'room_master_table'");
            try {
                while (_tables.moveToNext()) {
                    // Removes the rows but keeps each table's structure; the names come from
                    // sqlite_master and are backtick-quoted.
                    _db.execSQL("DELETE FROM `" + _tables.getString(0) + "`");
                }
            } finally {
                _tables.close();
            }
            // All deletes commit together. An exception skips this line, and endTransaction then
            // rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are tracked, so both maps start empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public NotificationDao getCacheDao() {
        // Same double-checked scheme as getEntryDao, here building a single NotificationDaoImpl.
        if (_storageDao != null) {
            return _storageDao;
        } else {
            synchronized(this) {
                if(_storageDao == null) {
                    _storageDao = new NotificationDaoImpl(this);
                }
                return _storageDao;
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // Delegate(6) sets the schema version Room stores and compares when it opens the file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                // Each registered callback is only checked for non-null, and a null entry makes
                // requireNonNull throw; none is invoked on drop.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        Objects.requireNonNull(_callback);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Registered callbacks run after createAllTables, once per newly created
                        // database file.
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are both set up before any client onOpen
                // callback runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops Room's full-text-search sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected layout of the first table: five columns, three of them not null, with
                // two forming a composite primary key (positions 1 and 2), and no foreign keys or
                // indices. TableInfo.read loads the actual layout for comparison.
                final HashMap<String, TableInfo.Column> _columnsTaskEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsTaskEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
                _columnsTaskEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
                _columnsTaskEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
                _columnsTaskEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 2, null, 1));
                _columnsTaskEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskEntity = new TableInfo(StringDecoder.decode(""), _columnsTaskEntity, _foreignKeysTaskEntity, _indicesTaskEntity);
                final TableInfo _existingTaskEntity = TableInfo.read(_db, StringDecoder.decode(""));
                // Any difference in columns, types, nullability or key positions fails validation.
                // The message holds the expected and the found descriptions, and Room then reports
                // an error instead of opening the database.
                if (!_infoTaskEntity.equals(_existingTaskEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTaskEntity + StringDecoder.decode("") + _existingTaskEntity);
                }
                // Second table: two columns, the second being a single-column primary key.
                final HashMap<String, TableInfo.Column> _columnsAppEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsAppEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
                _columnsAppEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppEntity = new TableInfo(StringDecoder.decode(""), _columnsAppEntity, _foreignKeysAppEntity, _indicesAppEntity);
                final TableInfo _existingAppEntity = TableInfo.read(_db, StringDecoder.decode(""));
                if (!_infoAppEntity.equals(_existingAppEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoAppEntity + StringDecoder.decode("") + _existingAppEntity);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode(""), StringDecoder.decode(""));
        final Context _context = _configuration.context;
        final String _name = _configuration.name;
        // Only the context is checked here; the name is passed on as given.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The configured factory creates the actual helper, and the SQLite layer calls
        // _openCallback through it.
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    public List<Migration> getAutoMigrations(
            Map<Class<?>, Object> autoMigrationSpecs) {
        // No auto-migrations; the move from version 5 to 6 is handled by MigrationV5ToV6, which
        // AppDatabase adds.
        List<Migration> migrations = Arrays.asList(new Migration[0]);
        return migrations;
    }

    @Override
    public EntryDao getEntryDao() {
        // The fast path reads the volatile field without locking. Under the lock the field is
        // checked again, so two racing threads build only one StorageDao.
        if (_appDao != null) {
            return _appDao;
        } else {
            synchronized(this) {
                if(_appDao == null) {
                    _appDao = new StorageDao(this);
                }
                return _appDao;
            }
        }
    }
}
