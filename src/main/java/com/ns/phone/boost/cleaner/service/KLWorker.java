package com.ns.phone.boost.cleaner.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.StringDecoder;

/**
 * Keep-alive work that MobileService enqueues: starts the service again with its start flag,
 * so that it runs in the foreground with its notification.
 */
public class KLWorker extends Worker {

    public KLWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, MobileService.class);
        intent.putExtra(StringDecoder.decode(""), true);
        try {
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            return Result.retry();
        }
        return Result.success();
    }
}
