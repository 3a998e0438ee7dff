/*
 * Implements AppDao on Room for two entity types, TextHolder and NamedValue2. Writes go through
 * one EntityInsertionAdapter per type, and each batch runs inside its own transaction. Reads run a
 * query with no arguments and map each cursor row to a new entity. All SQL text and column names
 * come from StringDecoder.decode.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RecordDao implements AppDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TextHolder> __insertionAdapterOfTextHolder;
    public final EntityInsertionAdapter<NamedValue2> __insertionAdapterOfNamedValue;

    public RecordDao(RoomDatabase db) {
        this.__db = db;
        // Binds one parameter, the text, as NULL when it is absent.
        this.__insertionAdapterOfTextHolder = new EntityInsertionAdapter<TextHolder>(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextHolder entity) {
                if (entity.text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.text);
                }
            }
        };
        // Binds name and value as parameters 1 and 2, NULL when absent, and the two booleans as 1
        // or 0 in parameters 3 and 4.
        this.__insertionAdapterOfNamedValue = new EntityInsertionAdapter<NamedValue2>(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NamedValue2 entity) {
                if (entity.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.name);
                }
                if (entity.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.value);
                }
                final int _tmp = entity.enabled ? 1 : 0;
                statement.bindLong(3, _tmp);
                final int _tmp_1 = entity.dirty ? 1 : 0;
                statement.bindLong(4, _tmp_1);
            }
        };
    }

    @Override
    public List<NamedValue2> getRecords() {
        StringDecoder.decode("");
        // The statement takes zero bind arguments and comes from Room's pool, so the finally block
        // must release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, instead of for every
            // row.
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            // Sized to the row count, so the list does not grow while it is filled.
            final List<NamedValue2> _result = new ArrayList<NamedValue2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NamedValue2 _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                // Name and value go through the constructor; enabled and dirty are set afterwards,
                // and any nonzero stored integer reads as true.
                _item = new NamedValue2(_tmpName,_tmpValue);
                final int _tmpEnabled;
                _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
                _item.enabled = _tmpEnabled != 0;
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.dirty = _tmpDirty != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and statement are freed even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void replaceItems(List<TextHolder> _list) {
        __db.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction. setTransactionSuccessful marks it for
        // commit, and endTransaction commits only when that mark was reached, so an exception
        // during insert rolls back every row.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTextHolder.insert(_list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Follows the same pattern as getRecords, with one column mapped into TextHolder and a NULL
     * column giving a TextHolder that holds null.
     */
    @Override
    public List<TextHolder> getItems() {
        StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final List<TextHolder> _result = new ArrayList<TextHolder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TextHolder _item;
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _item = new TextHolder(_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Follows the same single-transaction pattern as replaceItems, for NamedValue2 rows.
     */
    @Override
    public void replaceRecords(List<NamedValue2> _list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNamedValue.insert(_list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
