package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class StorageDao extends BaseDao {

    public final AppDatabase2 database;
    public final InsertionAdapter<PersistedItem> insertAdapter;
    public final TaskRunner4<PersistedItem> deleteAdapter;

    public StorageDao(final AppDatabase2 database) {
        this.database = database;
        insertAdapter = new InsertionAdapter<PersistedItem>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(Measurable supportSQLiteStatement, PersistedItem pluginPersistableItem) {
                if (pluginPersistableItem.title == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, pluginPersistableItem.title);
                }

                supportSQLiteStatement.bindLong(2, pluginPersistableItem.count);
            }
        };
        deleteAdapter = new TaskRunner4<PersistedItem>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void perform(Measurable supportSQLiteStatement, PersistedItem pluginPersistableItem) {
                supportSQLiteStatement.bindLong(1, pluginPersistableItem.count);
            }
        };
    }

    @Override
    public void delete(PersistedItem pluginPersistableItem) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.execute(pluginPersistableItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(PersistedItem pluginPersistableItem) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(pluginPersistableItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PersistedItem> getAll() {
        final String sql = StringDecoder.decode("");
        final SqlStatement statement = SqlStatement.acquire(sql,0);
        database.assertNotSuspendingTransaction();
        Cursor query = DatabaseUtil.query(database, statement, false, null);
        try {
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int countIndex = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            List<PersistedItem> items = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                final PersistedItem item = new PersistedItem();
                item.title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                item.count = query.getInt(countIndex);

                items.add(item);
            }
            return items;
        } finally {
            query.close();
            statement.release();
        }
    }
}
