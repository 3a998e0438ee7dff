/*
 * Connects database creation to a one-off WorkManager job: onCreate cancels tagged work, then
 * enqueues a fresh InitWorker request with that tag.
 */
package com.ns.phone.boost.cleaner.billingrepo.localdb;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

// Schedules the initial data import when the database is first created.
public final class PrepopulateCallback extends RoomDatabase.Callback {
    /**
     * This is the application context from buildDatabase; WorkManager.getInstance needs it.
     */
    public final Context context;

    public PrepopulateCallback(Context context2) {
        this.context = context2;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNull(db, StringDecoder.decode(""));
        WorkManager.getInstance(this.context).cancelAllWorkByTag(StringDecoder.decode(""));
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(LocalBillingDb.Companion.InitWorker.class);
        // This tag must equal the one cancelled above, so that re-creation cancels any earlier
        // import request before enqueuing the new one.
        String tag = StringDecoder.decode("");
        builder.addTag(tag);
        WorkRequest request = ((OneTimeWorkRequest.Builder) builder).build();
        Intrinsics.checkNotNullExpressionValue(request, StringDecoder.decode(""));
        OneTimeWorkRequest build = (OneTimeWorkRequest) request;
        WorkManager.getInstance(this.context).enqueue(build);
    }
}
