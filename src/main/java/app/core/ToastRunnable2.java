/*
 * Runnable that shows a toast on the current application, taking its text from a string resource
 * through the owner's context.
 */
package app.core;

import android.app.ActivityThread;

import com.ns.booster.full.cleaner.R;

public class ToastRunnable2 implements Runnable {

    public final StorageUtils owner;

    public ToastRunnable2(StorageUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        AppHelper.showToast(ActivityThread.currentApplication(), owner.context.getResources().getString(R.string.a1a), 0);

    }
}
