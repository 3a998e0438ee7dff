package com.ns.phone.boost.cleaner.app;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ProcessPhoenix;
import com.ns.phone.boost.cleaner.billingrepo.BillingRepository;
import com.ns.phone.boost.cleaner.billingrepo.localdb.LocalBillingDb;

import app.core.Analytics;
import app.core.StringDecoder;

/**
 * Custom lifecycle observer which triggers when the Application goes in background or comes to foreground
 */
public class AppLifecycleManager implements LifecycleObserver {

    public static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    /**
     * Whether the Android application process is currently in the foreground (true)
     * visible to the user or fully in the background (false).
     */
    public boolean isStarted() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Callback for when any Lifecycle event occurred in the Application.
     *
     * @param source Source of the Lifecycle Event.
     * @param event  Event name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    @Keep
    public void onAny(LifecycleOwner source, Lifecycle.Event event) {
        Analytics.logEvent(StringDecoder.decode("") + event.name());

        if (event == Lifecycle.Event.ON_START) {

            BillingRepository billingRepository = BillingRepository.getInstance();
            Context applicationContext = billingRepository.context.getApplicationContext();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            BillingClient billingClient = BillingClient.newBuilder(applicationContext)
                    .enablePendingPurchases()
                    .setListener(billingRepository)
                    .build();
            billingRepository.billingConnection = billingClient;
            if (!billingClient.isReady()) {
                billingRepository.billingConnection.startConnection(billingRepository);
            }
            billingRepository.localBillingDb = LocalBillingDb.Companion.getInstance(billingRepository.context);
        }


        if (event == Lifecycle.Event.ON_STOP) {

            // Ends the billing client connection and releases its resources
            BillingRepository.getInstance().billingConnection.endConnection();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    CleanApp appInstance = CleanApp.instance;
                    if (isStarted()) {
                        String intentsExtraKey = ProcessPhoenix.intentsExtraKey;
                        appInstance.startInstrumentation(
                                new ComponentName(appInstance, ProcessPhoenix.Instrument.class),
                                null,
                                null);
                    }
                }
            }, 500);
        }

    }
}
