package app.core;

import android.database.Cursor;

import java.util.Objects;

/**
 * Turns each cursor row into a dropped-event record in the EventStore with reason
 * MAX_RETRIES_REACHED.
 */
public final class CursorConsumer implements EventStore.CursorFunction {
    public final EventStore callback;

    @Override
    public final Object apply(Object obj) {
        EventStore store = this.callback;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        // Column 0 supplies the int argument and column 1 the string argument; the cursor is only
        // read here, not closed.
        while (cursor.moveToNext()) {
            store.recordDroppedEvents(cursor.getInt(0), EventDrop.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    public CursorConsumer(EventStore store) {
        this.callback = store;
    }
}
