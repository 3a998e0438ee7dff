/*
 * Room DAO implementation for DebugInfo rows. saveAll inserts a list through an insertion adapter
 * inside one transaction, and three queries read rows back. getAllRules and getRulesFor share
 * queryRules, which maps four columns by name into DebugInfo objects. getRuleNames reads only the
 * first column, as strings. Every query closes its cursor and releases its statement in a finally
 * block, so both are freed even when reading throws.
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

/** The rules database's path rules (RulesDatabase.getHistoryDao()), in the form Room generates. */
public final class RuleSet_Impl implements RuleSet {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<DebugInfo> __insertionAdapterOfDebugInfo;

    public RuleSet_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfDebugInfo = new EntityInsertionAdapter<DebugInfo>(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DebugInfo entity) {
                // Bind indices 1 to 4 must match the order of the placeholders in createQuery's
                // statement.
                statement.bindLong(1, entity.count);
                ItemStore_Impl.bindText(statement, 2, entity.tag);
                ItemStore_Impl.bindText(statement, 3, entity.title);
                ItemStore_Impl.bindText(statement, 4, entity.detail);
            }
        };
    }

    @Override
    public void saveAll(List<DebugInfo> rules) {
        // All rows commit together. If insert throws, endTransaction runs without
        // setTransactionSuccessful, and the whole batch is rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDebugInfo.insert(rules);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DebugInfo> getAllRules() {
        return queryRules(RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0));
    }

    @Override
    public List<DebugInfo> getRulesFor(String path) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        // bindString rejects null, so a null path is bound as SQL NULL instead.
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        return queryRules(_statement);
    }

    @Override
    public List<String> getRuleNames() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        __db.assertNotSuspendingTransaction();
        // false keeps the plain cursor without copying rows into memory, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is presized from the row count. An empty result gives an empty list, and a
            // NULL cell becomes a null entry.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            // release hands the statement back to Room's shared query pool, so it must not be used
            // after this.
            _statement.release();
        }
    }

    private List<DebugInfo> queryRules(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the select order.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfDetail = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final List<DebugInfo> _result = new ArrayList<DebugInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DebugInfo _item = new DebugInfo();
                _item.count = _cursor.getInt(_cursorIndexOfCount);
                _item.tag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
                _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                _item.detail = _cursor.isNull(_cursorIndexOfDetail) ? null : _cursor.getString(_cursorIndexOfDetail);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
