/*
 * Builds an app-specific database directory pattern from the app's files directory and keeps it in
 * a static field, which getDatabasePath then formats with the package name.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {
    public final Map<String, SQLiteDatabase> databases = new HashMap<>();
    /**
     * Shared by all instances and overwritten by each constructor call; it stays empty until a
     * constructor sees a non-null files directory.
     */
    public static String databaseDirectory = "";
    public final Context context;

    public DatabaseManager(Context context) {
        this.context = context;
        File baseDir = context.getFilesDir();
        if (baseDir != null) {
            DatabaseManager.databaseDirectory = baseDir.getAbsolutePath()
                    + StringDecoder.decode("SQALHxIRBBUB");
        }
    }

    public final String getDatabasePath() {
        // The stored directory is used as the format pattern, so the package name is substituted
        // wherever that pattern holds a format specifier.
        return String.format(
                DatabaseManager.databaseDirectory,
                context.getApplicationInfo().packageName);
    }
}
