/*
 * Defines the Room database that stores billing item records and hands out one shared instance per
 * process. getInstance builds that instance lazily through buildDatabase, using the application
 * context. buildDatabase registers PrepopulateCallback, allows main-thread queries and turns on
 * destructive migration. When Room creates the database file, the callback enqueues InitWorker.
 * That worker reads a bundled JSON array asset and passes each element, as a SkuDetails, to the
 * DAO's apply method, reaching the database through getInstance again.
 */
package com.ns.phone.boost.cleaner.billingrepo.localdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.SkuDetails;

import app.core.AppHelper;
import app.core.ItemDataSource;
import app.core.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocalBillingDb extends RoomDatabase {
    /**
     * Stays null until the first getInstance call. It is volatile so the unlocked read in
     * getInstance sees a fully built database.
     */
    public static volatile LocalBillingDb instance = null;

    public static final Companion companion;

    static {
        StringDecoder.decode("");
        companion = new Companion(null);
    }

    /**
     * Room's subclass supplies the DAO; every caller here reaches data only through it.
     */
    public abstract ItemDataSource dao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * The unlocked check skips locking once the database exists. The second check inside the
         * lock stops two threads that both saw null from building two databases. Only the
         * application context is kept, so the singleton does not retain a short-lived caller
         * context.
         */
        public final LocalBillingDb getInstance(Context context) {
            Intrinsics.checkNotNull(context, StringDecoder.decode(""));
            LocalBillingDb instance2 = LocalBillingDb.instance;
            if (instance2 == null) {
                synchronized (this) {
                    instance2 = LocalBillingDb.instance;
                    if (instance2 == null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
                        instance2 = LocalBillingDb.companion.buildDatabase(applicationContext);
                        LocalBillingDb.instance = instance2;
                    }
                }
            }
            return instance2;
        }

        /**
         * Builds a new database on every call and does not touch instance, so callers should go
         * through getInstance to share one.
         */
        public final LocalBillingDb buildDatabase(Context context) {
            RoomDatabase.Builder<LocalBillingDb> databaseBuilder = Room.databaseBuilder(context, LocalBillingDb.class, StringDecoder.decode(""));
            databaseBuilder.addCallback(new PrepopulateCallback(context));
            databaseBuilder.allowMainThreadQueries();
            // When the stored schema version has no migration path, Room rebuilds the tables and
            // the stored rows are lost.
            databaseBuilder.fallbackToDestructiveMigration();
            LocalBillingDb build = databaseBuilder.build();
            Intrinsics.checkNotNullExpressionValue(build, StringDecoder.decode(""));
            return build;
        }

        /**
         * WorkManager runs this on a background thread, after PrepopulateCallback enqueues it.
         */
        public static final class InitWorker extends Worker {
            public InitWorker(Context context, WorkerParameters params) {
                super(context, params);
                Intrinsics.checkNotNull(context, StringDecoder.decode(""));
                Intrinsics.checkNotNull(params, StringDecoder.decode(""));
            }

            // Reads the bundled JSON asset and inserts each entry into the database; failures are ignored.
            @Override
            public ListenableWorker.Result doWork() {
                try {
                    Context applicationContext = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
                    InputStream open = applicationContext.getAssets().open(StringDecoder.decode(""));
                    try {
                        Intrinsics.checkNotNullExpressionValue(open, StringDecoder.decode(""));
                        // The whole asset is read into one string and parsed as a JSON array, so a
                        // malformed file fails here before any element is passed to the DAO.
                        JSONArray jSONArray = new JSONArray(AppHelper.readText(new BufferedReader(new InputStreamReader(open, StandardCharsets.UTF_8), 8192)));
                        int length = jSONArray.length();
                        for (int i = 0; i < length; i++) {
                            Context context = getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
                            // After the first call, getInstance returns the same singleton. A bad
                            // element makes the SkuDetails constructor or getJSONObject throw,
                            // which stops the loop; calls already made for earlier elements are
                            // not undone here.
                            LocalBillingDb.companion.getInstance(context).dao().apply(new SkuDetails(jSONArray.getJSONObject(i).toString()));
                        }
                    } catch (Throwable th) {
                        // The asset is closed with the original error attached, then the error is
                        // rethrown to the outer catch, which swallows it.
                        CloseableKt.closeFinally(open, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(open, null);
                } catch (Exception ignored) {
                }
                // Success is reported even when the import failed, so WorkManager does not retry
                // the job.
                ListenableWorker.Result.Success success = new ListenableWorker.Result.Success();
                Intrinsics.checkNotNullExpressionValue(success, StringDecoder.decode(""));
                return success;
            }
        }


    }
}
