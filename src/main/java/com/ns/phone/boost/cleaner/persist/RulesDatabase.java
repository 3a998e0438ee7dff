/*
 * In-memory Room database exposing three DAOs, kept as one lazily built shared instance, with a
 * RulesInitializer added as its Room callback. Because it lives in memory, its contents last only
 * as long as the process. isWorkSucceeded reports whether the WorkRequest in the static
 * workRequest field has reached the SUCCEEDED state. It does this by running WorkManager's status
 * lookup for the request id.
 */
package com.ns.phone.boost.cleaner.persist;

import android.app.ActivityThread;
import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.StatusRunnable;

import com.google.common.util.concurrent.ListenableFuture;

import app.core.AppDao;
import app.core.ItemStore;
import app.core.RulesInitializer;
import app.core.RuleSet;
import app.core.StringDecoder;

public abstract class RulesDatabase extends RoomDatabase {

    public boolean isWorkSucceeded() {
        // If no request has been stored yet, the work counts as not succeeded.
        if (workRequest == null) {
            return false;
        }

        Application applicationContext = ActivityThread.currentApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(applicationContext);
        StatusRunnable<WorkInfo> computeTask = StatusRunnable.forUUID(workManager, workRequest.getId());

        // The status lookup runs on WorkManager's main-thread executor, and get() below blocks
        // until it completes.
        workManager.getWorkTaskExecutor().getMainThreadExecutor().execute(computeTask);
        ListenableFuture<WorkInfo> workFuture = computeTask.getFuture();

        try {
            // Any exception while waiting or reading the state yields false.
            return workFuture.get().getState() == WorkInfo.State.SUCCEEDED;
        } catch (Exception ignored) {
            return false;
        }
    }

    static {
        StringDecoder.decode("");
    }

    public static final String TAG = RulesDatabase.class.getSimpleName();

    public static WorkRequest workRequest = null;

    public static RulesDatabase INSTANCE = null;

    public abstract ItemStore getRuleDao();

    public abstract AppDao getAppDao();

    public abstract RuleSet getHistoryDao();

    public static RulesDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (RulesDatabase.class) {
                if (INSTANCE == null) {
                    Application context = ActivityThread.currentApplication();
                    // The in-memory builder takes no file name, so each build starts with an empty
                    // database.
                    RoomDatabase.Builder<RulesDatabase> builder = Room.inMemoryDatabaseBuilder(context, RulesDatabase.class);
                    builder.allowMainThreadQueries();
                    builder.addCallback(new RulesInitializer(context));
                    INSTANCE = builder.build();
                }
            }
        }

        return INSTANCE;

    }
}
