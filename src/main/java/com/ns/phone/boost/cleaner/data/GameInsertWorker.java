/*
 * Walks every installed application, keeps those marked as games, and inserts each package name
 * into a table of the writable BoostDatabaseHelper database. Inserts use CONFLICT_IGNORE, so a row
 * that clashes with a constraint is skipped instead of failing the work. Any exception ends the
 * work as a failure.
 */
package com.ns.phone.boost.cleaner.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.BoostDatabaseHelper;
import app.core.StringDecoder;

/**
 * Fills the game table of the boost database (enqueued when BoostDatabaseHelper creates it) with
 * the installed apps that declare themselves games.
 */
public class GameInsertWorker extends Worker {

    public GameInsertWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            SQLiteDatabase db = BoostDatabaseHelper.getInstance(context).getWritableDatabase();
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                // Either test is enough: FLAG_IS_GAME alone on older systems, and from API 26 also
                // the category field.
                boolean game = (info.flags & ApplicationInfo.FLAG_IS_GAME) != 0
                        || (Build.VERSION.SDK_INT >= 26 && info.category == ApplicationInfo.CATEGORY_GAME);
                if (!game) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(""), info.packageName);
                db.insertWithOnConflict(StringDecoder.decode(""), null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } catch (Exception e) {
            // An exception, such as a database that cannot be opened, ends the work as failure,
            // not retry, and rows already inserted stay.
            return Result.failure();
        }
        return Result.success();
    }
}
