/*
 * A started and bindable service that tracks lock state as IDLE, LOCKED or SHOWN. Intents carry
 * one of three actions, built from the class name plus decoded suffixes. Lock opens the lock
 * screen activity for a package, refresh moves the state back to IDLE and posts an event, and
 * reset only sets IDLE. The last package is kept so the lock screen can be reopened after a
 * configuration change, and a static instance field exposes the live service while it exists.
 */
package com.ns.phone.boost.cleaner.app.locker;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;

import com.ns.phone.boost.cleaner.CleanApp;

import app.core.InstallState;
import app.core.PlaceholderHolder2;
import app.core.ScreenReceiver;
import app.core.ServiceState;
import app.core.StringDecoder;
import app.core.ViewLogUtils;
import de.greenrobot.event.EventBus;

public class LockService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service instance is
     * alive.
     */
    public static LockService instance;
    public static final String TAG = LockService.class.getSimpleName();
    public static final String ACTION_LOCK = ViewLogUtils.appendDecodedAndGet("",ViewLogUtils.newBuilderWith(TAG));
    public static final String ACTION_REFRESH = ViewLogUtils.appendDecodedAndGet("",ViewLogUtils.newBuilderWith(TAG));
    public static final String ACTION_RESET = ViewLogUtils.appendDecodedAndGet("",ViewLogUtils.newBuilderWith(TAG));
    public static final String EXTRA_PACKAGE = ViewLogUtils.appendDecodedAndGet("",new StringBuilder().append(TAG));

    public static int startCount = 0;
    public static ScreenReceiver screenReceiver = null;

    /**
     * Remembers the package from the last startLocker call so onConfigurationChanged can show the
     * lock screen for it again.
     */
    public String pendingPackage = "";
    public ServiceState state = ServiceState.IDLE;

    public final IBinder binder = new LocalBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        StringDecoder.decode("");

        // After a rotation or other configuration change, the lock screen is relaunched only while
        // locked or shown. In IDLE nothing happens.
        switch (state) {
            case SHOWN:
            case LOCKED:
                startLocker(pendingPackage);
                break;
            case IDLE:
            default:

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        ViewLogUtils.appendTwo(
                builder,
                intent == null ? StringDecoder.decode("") : intent.getAction(),
                ""
        );
        builder.append(state).toString();

        // A null intent carries no action, so the state is left unchanged.
        if (intent != null) {
            final String action = intent.getAction();
            final String packageName = intent.getStringExtra(EXTRA_PACKAGE);
            if (ACTION_REFRESH.equals(action)) {
                updateState();
            }
            else if (ACTION_LOCK.equals(action)) {
                startLocker(packageName);
            }
            else if (ACTION_RESET.equals(action)) {
                state = ServiceState.IDLE;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public void updateState() {
        // The event is posted only on a real change from a non-IDLE state. Repeated refreshes
        // while IDLE post nothing.
        if (!state.equals(ServiceState.IDLE)) {
            state = ServiceState.IDLE;
            EventBus.getDefault().post(new PlaceholderHolder2());
        }
    }

    public void startLocker(String tempPackage) {
        state = ServiceState.LOCKED;

        this.pendingPackage = tempPackage;
        // The static screen receiver is created and registered once, on the application context,
        // and later calls reuse it.
        if(screenReceiver==null){
            screenReceiver=new ScreenReceiver();

            CleanApp.instance.registerReceiver(screenReceiver, new IntentFilter(StringDecoder.decode("")));
        }


        final Intent intent = new Intent(LockService.this, LockerAssistActivity.class);
        intent.putExtra(EXTRA_PACKAGE, tempPackage);
        // Flag 65536 is FLAG_ACTIVITY_NO_ANIMATION. FLAG_ACTIVITY_NEW_TASK is required to start an
        // activity from a service context.
        intent.addFlags(65536);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        InstallState.recordLaunch();
    }


    /**
     * Gives bound clients in the same process a direct reference to the service.
     */
    public static class LocalBinder extends Binder {
        public final LockService service;

        public LocalBinder(LockService service) {
            this.service = service;
        }
    }
}
