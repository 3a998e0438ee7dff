package com.ns.phone.boost.cleaner.persist;

import android.app.ActivityThread;
import android.app.Application;

import app.core.AppDao;
import app.core.AppDatabase2;
import app.core.ComputeTask;
import app.core.ItemStore;
import app.core.ResultFuture;
import app.core.RulesInitializer;
import app.core.RuleSet;
import app.core.StatusComputeTask;
import app.core.StringDecoder;
import app.core.WorkInfo;
import app.core.WorkRequest;
import app.core.WorkScheduler;
import app.core.WorkTaskExecutor;

public abstract class RulesDatabase extends AppDatabase2 {

    public boolean isWorkSucceeded() {
        if (workRequest == null) {
            return false;
        }

        Application applicationContext = ActivityThread.currentApplication();
        WorkScheduler workManager = WorkScheduler.getInstance(applicationContext);
        ComputeTask computeTask = new StatusComputeTask(workManager, workRequest.id);

        ((WorkTaskExecutor) workManager.workTaskExecutor).mainThreadExecutor.execute(computeTask);
        ResultFuture workFuture = computeTask.future;

        try {
            return ((WorkInfo) workFuture.get()).state == WorkInfo.State.SUCCEEDED;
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
                    AppDatabase2.Builder<RulesDatabase> builder = new AppDatabase2.Builder<>(context, RulesDatabase.class, null);
                    builder.allowMainThread = true;
                    builder.addCallback(new RulesInitializer(context));
                    INSTANCE = builder.build();
                }
            }
        }

        return INSTANCE;

    }
}
