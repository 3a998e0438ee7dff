/*
 * Provides one process-wide SQLite helper for the boost data at schema version 6, built on the
 * application context. Creating the database runs four SQL statements, cancels queued WorkManager
 * work under one tag and enqueues a tagged one-time GameInsertWorker request. Upgrading runs three
 * statements.
 */
package app.core;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.ns.phone.boost.cleaner.data.GameInsertWorker;

/**
 * Boost database helper.
 */
public class BoostDatabaseHelper extends SQLiteOpenHelper {
    public static BoostDatabaseHelper instance;

    /**
     * Instantiates a new Boost database helper.
     *
     * @param context the context
     */
    public BoostDatabaseHelper(Context context) {
        // Version 6 is compared with the stored schema version on open, and a lower stored version
        // makes SQLiteOpenHelper call onUpgrade.
        super(context, StringDecoder.decode(""), null, 6);
    }

    /**
     * Gets instance.
     *
     * @param context the context
     * @return the instance
     */
    public static synchronized BoostDatabaseHelper getInstance(Context context) {

        // Double-checked creation; the method is already synchronized, so the inner lock adds no
        // further exclusion. An Application is used as is, and any other context is replaced by
        // its application context, so the singleton does not keep an activity alive.
        if (BoostDatabaseHelper.instance == null) {
            synchronized (BoostDatabaseHelper.class) {
                if (BoostDatabaseHelper.instance == null) {
                    if (context instanceof Application) {
                        BoostDatabaseHelper.instance = new BoostDatabaseHelper(context);
                    } else {
                        BoostDatabaseHelper.instance = new BoostDatabaseHelper(context.getApplicationContext());
                    }
                }
            }
        }

        return BoostDatabaseHelper.instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        // onCreate receives only the database, so the current application from ActivityThread
        // supplies the context WorkManager needs. Cancelling by tag runs before the new request is
        // built and enqueued.
        WorkManager.getInstance(ActivityThread.currentApplication()).cancelAllWorkByTag(StringDecoder.decode(""));
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(GameInsertWorker.class);
        builder.addTag(StringDecoder.decode(""));
        OneTimeWorkRequest request = builder.build();
        WorkManager.getInstance(ActivityThread.currentApplication()).enqueue(request);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same three statements for every old and new version pair, with no branching on
        // oldVersion.
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
    }
}
