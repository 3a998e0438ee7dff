/*
 * Service connection whose constructor and both callbacks do nothing, and it does not keep the
 * CleanApp passed in.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ns.phone.boost.cleaner.CleanApp;

public class AppServiceConnection implements ServiceConnection {

    public AppServiceConnection(CleanApp cleanApp) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
