/*
 * Shows string a1a, read through the StorageUtils context's resources, as a toast on the current
 * application via AppHelper.showToast.
 */
package app.core;

import android.app.ActivityThread;

import com.ns.booster.full.cleaner.R;

public class ToastRunnable implements Runnable {
    public final StorageUtils host;

    public ToastRunnable(StorageUtils storageUtils) {
        this.host = storageUtils;
    }

    @Override
    public void run() {
        AppHelper.showToast(ActivityThread.currentApplication(), host.context.getResources().getString(R.string.a1a), 0);
    }
}
