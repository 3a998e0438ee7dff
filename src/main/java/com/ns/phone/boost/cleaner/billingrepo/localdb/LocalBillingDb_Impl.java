package com.ns.phone.boost.cleaner.billingrepo.localdb;

import android.content.Context;

import app.core.AppDatabase2;
import app.core.DatabaseConfiguration;
import app.core.InvalidationTracker;
import app.core.ItemDataSource;
import app.core.Marker2;
import app.core.Marker21;
import app.core.Marker3;
import app.core.OpenHelper;
import app.core.ProgressCanvas;
import app.core.ResultType;
import app.core.ScanItemDao;
import app.core.SchemaUtil;
import app.core.SizedElement;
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

public final class LocalBillingDb_Impl extends LocalBillingDb {
    public static final int DEFAULT_FLAG;
    public volatile ItemDataSource dao;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public ResultType createOpenHelper(DatabaseConfiguration config) {
        OpenHelper openHelper = new OpenHelper(config, new OpenHelper.Delegate(1) {
            @Override
            public void onPreMigrate(ProgressCanvas db) {
                SchemaUtil.dropSyncTriggers(db);
            }

            @Override
            public void createAllTables(ProgressCanvas db) {
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
            }

            @Override
            public void dropAllTables(ProgressCanvas db) {
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                List<AppDatabase2.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LocalBillingDb_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(ProgressCanvas db) {
                List<AppDatabase2.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((AppDatabase2.Callback) LocalBillingDb_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(ProgressCanvas db) {
                LocalBillingDb_Impl.this.mDatabase = db;
                LocalBillingDb_Impl.this.internalInitInvalidationTracker(db);
                List<AppDatabase2.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((AppDatabase2.Callback) LocalBillingDb_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(ProgressCanvas db) {
            }

            @Override
            public OpenHelper.ValidationResult onValidateSchema(ProgressCanvas _db) {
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
                    return new OpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoFirst + StringDecoder.decode("") + _existingFirst);
                }
                HashMap<String, TableInfo.Column> _columnsSecond = new HashMap<>(2);
                _columnsSecond.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, (String) null, 1));
                _columnsSecond.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSecond = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSecond = new HashSet<>(0);
                TableInfo _infoSecond = new TableInfo(StringDecoder.decode(""), _columnsSecond, _foreignKeysSecond, _indicesSecond);
                TableInfo _existingSecond = TableInfo.read(_db, StringDecoder.decode(""));
                if (!_infoSecond.equals(_existingSecond)) {
                    return new OpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoSecond + StringDecoder.decode("") + _existingSecond);
                }
                HashMap<String, TableInfo.Column> _columnsThird = new HashMap<>(3);
                _columnsThird.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, (String) null, 1));
                _columnsThird.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, (String) null, 1));
                _columnsThird.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, (String) null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysThird = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesThird = new HashSet<>(0);
                TableInfo _infoThird = new TableInfo(StringDecoder.decode(""), _columnsThird, _foreignKeysThird, _indicesThird);
                TableInfo _existingThird = TableInfo.read(_db, StringDecoder.decode(""));
                if (_infoThird.equals(_existingThird)) {
                    return new OpenHelper.ValidationResult(true, null);
                }
                return new OpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoThird + StringDecoder.decode("") + _existingThird);
            }
        }, StringDecoder.decode(""), StringDecoder.decode(""));
        Context context = config.context;
        String str = config.name;
        if (context != null) {
            return config.sqliteOpenHelperFactory.create(new ResultType.Config(context, str, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getDaoDependencies() {
        Map<Class<?>, List<Class<?>>> _hashMap = new HashMap<>();
        _hashMap.put(Marker3.class, Collections.emptyList());
        _hashMap.put(Marker2.class, Collections.emptyList());
        _hashMap.put(ItemDataSource.class, Collections.emptyList());
        return _hashMap;
    }

    @Override
    public Set<Class<? extends Marker21>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public List<SizedElement> createAutoMigrations(Map<Class<? extends Marker21>, Marker21> map) {
        return Arrays.asList(new SizedElement[0]);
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
