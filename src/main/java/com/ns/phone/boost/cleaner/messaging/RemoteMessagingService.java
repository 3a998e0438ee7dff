package com.ns.phone.boost.cleaner.messaging;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.core.ExistingPolicy;
import app.core.OneTimeWorkRequest;
import app.core.RemoteMessage;
import app.core.StringDecoder;
import app.core.WorkContinuation;
import app.core.WorkScheduler;

import java.util.Collections;
import java.util.List;

public class RemoteMessagingService extends FirebaseMessagingService {

    public static final String TAG = RemoteMessagingService.class.getSimpleName();

    @Override
    public void else_(String token) {
        Log.d(TAG, StringDecoder.decode("") + token);
        doNothing();
    }

    @Override
    public void try_(RemoteMessage remoteMessage) {
        Log.d(TAG, StringDecoder.decode("") + remoteMessage.bundle.getString("from"));

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, StringDecoder.decode("") + remoteMessage.getData());

            OneTimeWorkRequest workRequest = (OneTimeWorkRequest) new OneTimeWorkRequest.Builder(RemoteMessagingWorker.class).build();
            WorkScheduler workScheduler = WorkScheduler.getInstance(this);
            List requests = Collections.singletonList(workRequest);
            if (requests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            new WorkContinuation(workScheduler, null, ExistingPolicy.KEEP, requests, null).enqueue();
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, StringDecoder.decode("") + remoteMessage.getNotification().body);
        }
    }

    public final void doNothing() {
        // Do nothing
    }
}
