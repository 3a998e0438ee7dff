/*
 * Opens a version 4 SQLite database through one shared helper and creates or upgrades its two
 * tables. onCreate builds the main table, then runs the migration that adds the second one;
 * upgrades from versions 1 to 3 run only that migration.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String secondTable;
    public static final String mainTable;

    /**
     * The table name and column pieces are filled into a format string built from decoded strings;
     * this runs for new databases and for upgrades.
     */
    public final void applyMigration(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL(String.format(StringDecoder.decode(""),
                secondTable,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")));
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL(String.format(StringDecoder.decode(""), mainTable, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
        applyMigration(sQLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Upgrades starting at any other version change nothing.
        if (i == 1 || i == 2 || i == 3) {
            applyMigration(sQLiteDatabase);
        }
    }

    public DatabaseHelper(Context context) {
        super(context, StringDecoder.decode(""), null, 4);
    }

    public static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    static {
        mainTable = StringDecoder.decode("");
        secondTable = StringDecoder.decode("");
    }
}
