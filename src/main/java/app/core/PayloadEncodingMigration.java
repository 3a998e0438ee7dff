/*
 * Migration step that adds a nullable TEXT column, payload_encoding, to the events table. SQLite
 * rejects ADD COLUMN for an existing column, so the step must run only once per database.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements Migration.Step {
   public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

   @Override
   public final void apply(SQLiteDatabase database) {
      String tableName = Migration.tableName;
      database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
   }
}
