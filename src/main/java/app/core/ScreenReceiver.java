package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ns.phone.boost.cleaner.app.locker.LockService;

/** Screen event while a lock screen is up: the lock is reset, so the app locks again next time. */
public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LockService service = LockService.instance;
        if (service != null) {
            service.updateState();
        }
    }
}
