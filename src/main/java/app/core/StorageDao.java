/*
 * Room data access object for PersistedItem rows, each with a title and an integer count. Insert
 * and delete each run in their own transaction through adapters whose SQL comes from decoded
 * strings. Both assert they are off the main thread and not inside a suspending transaction.
 * getAll runs a query with no arguments and maps each cursor row into a new PersistedItem.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StorageDao implements EntryDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<PersistedItem> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<PersistedItem> deleteAdapter;

    public StorageDao(final RoomDatabase database) {
        this.database = database;
        // Binds the title to parameter 1, as NULL when it is absent, and the count to parameter 2;
        // this order must match the placeholders of the insert SQL.
        insertAdapter = new EntityInsertionAdapter<PersistedItem>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PersistedItem pluginPersistableItem) {
                if (pluginPersistableItem.title == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, pluginPersistableItem.title);
                }

                supportSQLiteStatement.bindLong(2, pluginPersistableItem.count);
            }
        };
        // Only count is bound, at parameter 1, so the delete statement identifies the row by that
        // value alone.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<PersistedItem>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PersistedItem pluginPersistableItem) {
                supportSQLiteStatement.bindLong(1, pluginPersistableItem.count);
            }
        };
    }

    @Override
    public void delete(PersistedItem pluginPersistableItem) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        // If handle throws, setTransactionSuccessful is skipped, and endTransaction in finally
        // rolls the change back; insert below follows the same pattern.
        database.beginTransaction();
        try {
            deleteAdapter.handle(pluginPersistableItem);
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
        // The statement takes 0 bind arguments and is taken from Room's pool, so it is released in
        // finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql,0);
        database.assertNotSuspendingTransaction();
        // With no copy and no cancellation signal, the live cursor is read directly and must be
        // closed in finally.
        Cursor query = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong column.
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int countIndex = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            List<PersistedItem> items = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                final PersistedItem item = new PersistedItem();
                item.title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                item.count = query.getInt(countIndex);

                items.add(item);
            }
            // An empty result gives an empty list, not null.
            return items;
        } finally {
            query.close();
            statement.release();
        }
    }
}
