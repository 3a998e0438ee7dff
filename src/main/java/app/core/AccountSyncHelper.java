package app.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import com.ns.booster.full.cleaner.R;

public class AccountSyncHelper {
    public final static Application application = ActivityThread.currentApplication();

    public static void addSyncAccount(Context context) {
        AccountManager manager = (AccountManager) context.getSystemService(StringDecoder.decode(""));
        try {
            if (manager.getAccountsByType(context.getResources().getString(R.string.rn)).length > 0) {
                return;
            }
            PackageManager packageManager = context.getPackageManager();
            String appName = context.getApplicationInfo().loadLabel(packageManager).toString();
            Account account = new Account(appName, context.getResources().getString(R.string.rn));
            Bundle bundle = new Bundle();
            manager.addAccountExplicitly(account, "", bundle);
        } catch (Exception ignored) {

        }
    }

    public static void enableSync(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String appName = context.getApplicationInfo().loadLabel(packageManager).toString();
        Account account = new Account(appName, context.getResources().getString(R.string.rn));
        ContentResolver.setIsSyncable(account, context.getString(R.string.rm), 1);
        ContentResolver.setSyncAutomatically(account, context.getString(R.string.rm), true);
        ContentResolver.addPeriodicSync(account, context.getString(R.string.rm), new Bundle(), 1);
    }

    public static class ServiceKeeper implements ServiceConnection {
        public final Intent intent;

        public ServiceKeeper(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connection = this;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connection = null;
            application.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    public static ServiceKeeper connection;
}
