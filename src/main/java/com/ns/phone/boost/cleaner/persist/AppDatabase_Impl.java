package com.ns.phone.boost.cleaner.persist;

import android.content.Context;

import app.core.AppDatabase2;
import app.core.DatabaseConfig;
import app.core.EntryDao;
import app.core.InvalidationTracker;
import app.core.MigrationSpec;
import app.core.NotificationDao;
import app.core.NotificationDaoImpl;
import app.core.OpenHelper;
import app.core.ProgressCanvas;
import app.core.ResultType;
import app.core.SchemaUtil;
import app.core.SizedElement;
import app.core.StorageDao;
import app.core.StringDecoder;
import app.core.TableInfo;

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

    @Override
    public Set<Class<? extends MigrationSpec>> getRequiredSpecs() {
        final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredDependencies() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(EntryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public NotificationDao getCacheDao() {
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
    public ResultType createOpenHelper(DatabaseConfig _configuration) {
        final OpenHelper _openCallback = new OpenHelper(_configuration, new OpenHelper.Callback(6) {
            @Override
            public void createAllTables(ProgressCanvas _db) {
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
            }

            @Override
            public void dropAllTables(ProgressCanvas _db) {
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                final List<? extends AppDatabase2.DbCallback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (AppDatabase2.DbCallback _callback : _callbacks) {
                        Objects.requireNonNull(_callback);
                    }
                }
            }

            @Override
            public void onCreate(ProgressCanvas _db) {
                final List<? extends AppDatabase2.DbCallback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (AppDatabase2.DbCallback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(ProgressCanvas _db) {
                mDb = _db;
                internalInitInvalidationTracker(_db);
                final List<? extends AppDatabase2.DbCallback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (AppDatabase2.DbCallback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(ProgressCanvas _db) {
                SchemaUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(ProgressCanvas _db) {
            }

            @Override
            public OpenHelper.ValidationResult onValidateSchema(ProgressCanvas _db) {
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
                if (!_infoTaskEntity.equals(_existingTaskEntity)) {
                    return new OpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTaskEntity + StringDecoder.decode("") + _existingTaskEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsAppEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsAppEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
                _columnsAppEntity.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppEntity = new TableInfo(StringDecoder.decode(""), _columnsAppEntity, _foreignKeysAppEntity, _indicesAppEntity);
                final TableInfo _existingAppEntity = TableInfo.read(_db, StringDecoder.decode(""));
                if (!_infoAppEntity.equals(_existingAppEntity)) {
                    return new OpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoAppEntity + StringDecoder.decode("") + _existingAppEntity);
                }
                return new OpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode(""), StringDecoder.decode(""));
        final Context _context = _configuration.context;
        final String _name = _configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final ResultType.Configuration _sqliteConfig = new ResultType.Configuration(_context, _name, _openCallback, false);
        final ResultType _helper = _configuration.factory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<SizedElement> getMigrations(
            Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
        List<SizedElement> migrations = Arrays.asList(new SizedElement[0]);
        return migrations;
    }

    @Override
    public EntryDao getEntryDao() {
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
