package com.ns.phone.boost.cleaner.billingrepo.localdb;

import android.content.Context;

import app.core.AppDatabase2;
import app.core.OverwritingWorkBuilder;
import app.core.ProgressCanvas;
import app.core.StringDecoder;
import app.core.WorkRequest;
import app.core.WorkScheduler;
import kotlin.jvm.internal.Intrinsics;

// Schedules the initial data import when the database is first created.
public final class PrepopulateCallback extends AppDatabase2.Callback {
    public final Context context;

    public PrepopulateCallback(Context context2) {
        this.context = context2;
    }

    @Override
    public void onCreate(ProgressCanvas db) {
        Intrinsics.checkNotNull(db, StringDecoder.decode(""));
        WorkScheduler.getInstance(this.context).cancelAllWorkByTag(StringDecoder.decode(""));
        WorkRequest.Builder builder = new OverwritingWorkBuilder.Builder(LocalBillingDb.Companion.InitWorker.class);
        String tag = StringDecoder.decode("");
        builder.tags.add(tag);
        WorkRequest request = ((OverwritingWorkBuilder.Builder) builder).build();
        Intrinsics.checkNotNullExpressionValue(request, StringDecoder.decode(""));
        OverwritingWorkBuilder build = (OverwritingWorkBuilder) request;
        WorkScheduler.getInstance(this.context).enqueue(build);
    }
}
