package com.ns.phone.boost.cleaner.app;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

import com.google.android.gms.internal.play_billing.zza;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ProcessPhoenix;
import com.ns.phone.boost.cleaner.billingrepo.BillingRepository;
import com.ns.phone.boost.cleaner.billingrepo.localdb.LocalBillingDb;

import app.core.Analytics;
import app.core.BillingClientImpl;
import app.core.BillingServiceConnection;
import app.core.Lifecycle;
import app.core.LifecycleObserver;
import app.core.LifecycleOwner;
import app.core.OnLifecycleEvent;
import app.core.ProcessLifecycleOwner;
import app.core.StringDecoder;

import java.util.concurrent.ExecutorService;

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
        return ProcessLifecycleOwner.instance.registry.state.compareTo(Lifecycle.State.STARTED) >= 0;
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
            BillingClientImpl billingClient = new BillingClientImpl(null, true, applicationContext, billingRepository);
            billingRepository.billingConnection = billingClient;
            if (!billingClient.isReady()) {
                billingRepository.billingConnection.initialize(billingRepository);
            }
            billingRepository.localBillingDb = LocalBillingDb.Companion.getInstance(billingRepository.context);
        }


        if (event == Lifecycle.Event.ON_STOP) {

            BillingClientImpl billingConnection = (BillingClientImpl) BillingRepository.getInstance().billingConnection;
            // Ends the billing client connection and releases its resources
            try {
                billingConnection.broadcastManager.destroy();
                if (billingConnection.serviceConnection != null) {
                    BillingServiceConnection serviceConnection = billingConnection.serviceConnection;
                    synchronized (serviceConnection.lock) {
                        serviceConnection.listener = null;
                        serviceConnection.disconnected = true;
                    }
                }
                if (billingConnection.serviceConnection != null && billingConnection.service != null) {
                    zza.zzj("BillingClient", "Unbinding from service.");
                    billingConnection.context.unbindService(billingConnection.serviceConnection);
                    billingConnection.serviceConnection = null;
                }
                billingConnection.service = null;
                ExecutorService executorService = billingConnection.executorService;
                if (executorService != null) {
                    executorService.shutdownNow();
                    billingConnection.executorService = null;
                }
            } catch (Exception e) {
                String message = String.valueOf(e);
                int capacity = message.length() + 48;
                zza.zzk("BillingClient",
                        new StringBuilder(capacity).append("There was an exception while ending connection: ")
                                .append(message).toString());
            } finally {
                billingConnection.clientState = 3;
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    CleanApp appInstance = CleanApp.instance;
                    if (appInstance.isInForeground()) {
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
