/*
 * Stateless cursor mapper, shared through a singleton, that tells whether a query returned any
 * rows.
 */
package app.core;

import android.database.Cursor;

public final class HasRowsMapper implements LocalEventDb.RowMapper {

    public final Object apply(Object paramObject) {
        Cursor cursor = (Cursor)paramObject;
        PayloadEncoding encoding = LocalEventDb.defaultEncoding;
        // Boxed to a Boolean: true for one or more rows, false for an empty cursor.
        return cursor.getCount() > 0;
    }

    public static final HasRowsMapper INSTANCE = new HasRowsMapper();
}
