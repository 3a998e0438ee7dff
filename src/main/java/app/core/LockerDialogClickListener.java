package app.core;

import android.content.DialogInterface;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.locker.LockService;
import com.ns.phone.boost.cleaner.app.locker.LockerAssistActivity;

/** OK on the first-unlock notice: the notice is not shown again and the lock screen closes. */
public class LockerDialogClickListener implements DialogInterface.OnClickListener {
    public final LockerAssistActivity activity;

    public LockerDialogClickListener(LockerAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        LockService.startCount = 0;
        activity.closeLocker(true);
    }
}
