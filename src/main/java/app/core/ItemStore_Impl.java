/*
 * Implements ItemStore over a Room database. save writes a list of SettingsState rows in one
 * transaction through an insertion adapter that binds seven fields by position. load runs a
 * one-argument query and maps each cursor row back into a SettingsState by column name. Null text
 * is written and read as SQL NULL.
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

/** The rules database's package rules (RulesDatabase.getRuleDao()), in the form Room generates. */
public final class ItemStore_Impl implements ItemStore {
    public final RoomDatabase __db;
    /**
     * Built once per store, so its insert statement is reused; the bind order below must match the
     * columns of the query returned by createQuery.
     */
    public final EntityInsertionAdapter<SettingsState> __insertionAdapterOfSettingsState;

    public ItemStore_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfSettingsState = new EntityInsertionAdapter<SettingsState>(db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SettingsState entity) {
                // Indexes are 1-based and follow the insert's column order: width flag, summary,
                // label, title, icon name, mode flag, priority.
                statement.bindLong(1, entity.widthFlag);
                bindText(statement, 2, entity.summary);
                bindText(statement, 3, entity.label);
                bindText(statement, 4, entity.title);
                bindText(statement, 5, entity.iconName);
                statement.bindLong(6, entity.modeFlag);
                statement.bindLong(7, entity.priority);
            }
        };
    }

    /**
     * The framework's bindString throws on null, so null text is bound as SQL NULL instead.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void save(List<SettingsState> list) {
        // Fails at once if a suspending transaction is open on this thread, where a blocking call
        // is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Entities are bound and run one by one; if any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
            // list. An empty list commits nothing.
            __insertionAdapterOfSettingsState.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SettingsState> load(String p) {
        // Statements come from a pool, which is why release must run in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        // A null argument binds SQL NULL.
        if (p == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, p);
        }
        __db.assertNotSuspendingTransaction();
        // false: the cursor is read directly, without first copying it into memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is found by name once, before the loop, and then used by position
            // for every row.
            final int _cursorIndexOfWidthFlag = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfIconName = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfModeFlag = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, StringDecoder.decode(""));
            // Sized to the row count so the list never has to grow; no matching rows give an empty
            // list, not null.
            final List<SettingsState> _result = new ArrayList<SettingsState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SettingsState _item = new SettingsState();
                _item.widthFlag = _cursor.getInt(_cursorIndexOfWidthFlag);
                // Text columns are checked with isNull first, so a stored NULL comes back as null.
                _item.summary = _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary);
                _item.label = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
                _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                _item.iconName = _cursor.isNull(_cursorIndexOfIconName) ? null : _cursor.getString(_cursorIndexOfIconName);
                _item.modeFlag = _cursor.getInt(_cursorIndexOfModeFlag);
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both steps run even when mapping throws: the cursor is closed and the pooled
            // statement is handed back.
            _cursor.close();
            _statement.release();
        }
    }
}
