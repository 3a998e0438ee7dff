package app.core;

import android.database.Cursor;

/**
 * Function that can be used to map a cursor to a row object.
 */
public final class CursorRowMapper implements EventStore.Function {
    public final long rowId;

    public CursorRowMapper(long rowId) {
        this.rowId = rowId;
    }

    @Override
    public final Object apply(Object object) {
        var cursor = (Cursor) object;
        // This moves from before the first row to the first row; an empty cursor makes getLong
        // throw.
        cursor.moveToNext();
        var id = cursor.getLong(0);
        int defaultValue = TimeRange.DEFAULT_VALUE;
        // Pairs the first column of that row with the stored rowId.
        return new TimeRange(id, rowId);
    }
}
