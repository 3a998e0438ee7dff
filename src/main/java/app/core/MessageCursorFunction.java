/*
 * Walks a cursor's rows and, for each one, asks the event store to drop the event whose int id is
 * in column 0, passing the string in column 1 and the reason MESSAGE_TOO_OLD. It always returns
 * null.
 */
package app.core;

import android.database.Cursor;

import java.util.Objects;

public final class MessageCursorFunction implements EventStore.Function {

    public final EventStore sink;

    public MessageCursorFunction(EventStore sink) {
        this.sink = sink;
    }

    @Override
    public final Object apply(Object object) {
        EventStore sink = this.sink;

        Cursor cursor = (Cursor) object;

        Objects.requireNonNull(sink);

        // An empty cursor makes no reject calls. Rows are handled in cursor order.
        while (cursor.moveToNext()) {
            int columnIndex = 0;
            int id = cursor.getInt(columnIndex);
            String value = cursor.getString(1);

            sink.reject(id, EventDropRecord.Reason.MESSAGE_TOO_OLD, value);
        }
        return null;
    }
}
