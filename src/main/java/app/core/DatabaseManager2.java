/*
 * Opens one writable SQLite database at schema version 1 through a nested open helper and keeps it
 * in a map keyed by its name.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class DatabaseManager2 {
    public static DatabaseManager2 instance;
    public final Map<String, SQLiteDatabase> databases = new HashMap<>();

    static {
        StringDecoder.decode("");
        instance = null;
    }

    public DatabaseManager2(Context context) {
        String name = StringDecoder.decode("");
        DatabaseHelper dbHelper = new DatabaseHelper(context, name, 1);
        // Opening runs onCreate on a new database or onUpgrade when the stored version differs, so
        // the schema statements execute here.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only a non-null handle is stored, so the map can stay empty.
        if (db != null) {
            databases.put(name, db);
        }
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String dbName, int version) {
            super(context, dbName, null, version);
            String dataDir = context.getApplicationInfo().dataDir;
            StringDecoder.decode("");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade runs three statements in place of onCreate's two.
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
        }
    }
}
