/*
 * Runnable that starts a Firebase Messaging sync only when the auto-init helper reports that
 * auto-initialization is enabled; otherwise it does nothing.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingRunnable implements Runnable {
    public final FirebaseMessaging messaging;

    public MessagingRunnable(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        if (firebaseMessaging.autoInitHelper.isEnabled()) {
            firebaseMessaging.startSync();
        }
    }
}
