/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed registration token is logged, and for
 * each incoming message the sender, data payload and notification body are logged. A message that
 * carries any data key-value pairs also schedules one run of RemoteMessagingWorker through
 * WorkManager, so follow-up work happens outside this callback.
 */
package com.ns.phone.boost.cleaner.messaging;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.core.StringDecoder;

public class RemoteMessagingService extends FirebaseMessagingService {

    public static final String TAG = RemoteMessagingService.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, StringDecoder.decode("") + token);
        doNothing();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, StringDecoder.decode("") + remoteMessage.getFrom());

        // Only messages with a non-empty data map enqueue work; notification-only messages are
        // just logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, StringDecoder.decode("") + remoteMessage.getData());
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(RemoteMessagingWorker.class).build();
            // Each qualifying message enqueues a new, separate one-time request, with the service
            // as the context.
            WorkManager.getInstance(this).beginWith(workRequest).enqueue();
        }

        // getNotification() is null for data-only messages, so the body is read only after this
        // check.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, StringDecoder.decode("") + remoteMessage.getNotification().getBody());
        }
    }

    public final void doNothing() {
        // Do nothing
    }
}
