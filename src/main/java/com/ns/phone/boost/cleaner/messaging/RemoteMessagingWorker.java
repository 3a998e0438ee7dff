/*
 * Runs as the background job that RemoteMessagingService enqueues for data messages. It writes one
 * debug log line and always returns success, so WorkManager records it as finished without a
 * retry.
 */
package com.ns.phone.boost.cleaner.messaging;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.StringDecoder;

public class RemoteMessagingWorker extends Worker {

    public static final String TAG = StringDecoder.decode("");

    public RemoteMessagingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public Result doWork() {
        Log.d(TAG, StringDecoder.decode(""));

        return Result.success();
    }
}
