/*
 * Reads and writes NotificationRecord rows through Room's RoomDatabase. The constructor builds one
 * insertion adapter, one deletion adapter and one shared delete-all statement, and each write
 * method wraps its work in a transaction that commits only when setTransactionSuccessful is
 * reached. getAll runs a query and maps every cursor row into a new record, finding each column by
 * name. Each method first asserts that it is not running inside a suspending transaction.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** The cached notifications' table (AppDatabase.getCacheDao()), in the form Room generates. */
public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<NotificationRecord> __insertionAdapterOfNotificationRecord;
    public final EntityDeletionOrUpdateAdapter<NotificationRecord> __deletionAdapterOfNotificationRecord;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NotificationDaoImpl(RoomDatabase db) {
        this.__db = db;
        // Binds the entity's five fields to parameters 1 to 5 in the order tag, time, text,
        // notificationId, title, so the insert query's placeholders must list the columns in that
        // same order.
        this.__insertionAdapterOfNotificationRecord = new EntityInsertionAdapter<NotificationRecord>(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationRecord entity) {
                ItemStore_Impl.bindText(statement, 1, entity.tag);
                statement.bindLong(2, entity.time);
                ItemStore_Impl.bindText(statement, 3, entity.text);
                statement.bindLong(4, entity.notificationId);
                ItemStore_Impl.bindText(statement, 5, entity.title);
            }
        };
        // Only notificationId and title are bound, so a delete matches rows on those two values
        // alone and the record's other fields are not used.
        this.__deletionAdapterOfNotificationRecord = new EntityDeletionOrUpdateAdapter<NotificationRecord>(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationRecord entity) {
                statement.bindLong(1, entity.notificationId);
                ItemStore_Impl.bindText(statement, 2, entity.title);
            }
        };
        // One compiled statement is reused across calls, so deleteAll must acquire it and release
        // it afterwards for later calls to take it again.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }
        };
    }

    @Override
    public void insert(NotificationRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotificationRecord.insert(record);
            // Marking success before endTransaction makes the insert commit; if the insert throws,
            // this line is skipped and endTransaction in finally rolls the change back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(NotificationRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfNotificationRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared slot even when the update fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<NotificationRecord> getAll() {
        // The query takes zero bind arguments, and the acquired statement is released in finally
        // together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            // The list is sized by the cursor's row count so it need not grow, and a query with no
            // rows returns an empty list rather than null.
            final List<NotificationRecord> _result = new ArrayList<NotificationRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotificationRecord _item = new NotificationRecord();
                // Text columns are checked with isNull so that an SQL NULL becomes a Java null,
                // while time and notificationId are primitives and are read directly.
                _item.tag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.text = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
                _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
