/*
 * Service that reports its callbacks to a LifecycleHelper: ON_CREATE before the base onCreate,
 * ON_START on binding and in onStart, and ON_STOP then ON_DESTROY before the base onDestroy.
 */
package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LifecycleService extends Service implements LifecycleOwner
{
    public final LifecycleHelper lifecycleRegistry;
    
    public LifecycleService() {
        this.lifecycleRegistry = new LifecycleHelper((LifecycleOwner)this);
    }
    
    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry.lifecycle;
    }
    
    /**
     * Dispatches ON_START and returns a null binder, so bind requests receive no interface.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_START);
        return null;
    }
    
    @Override
    public void onCreate() {
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }
    
    @Override
    public void onDestroy() {
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_STOP);
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
    
    @Override
    public void onStart(final Intent intent, final int n) {
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_START);
        super.onStart(intent, n);
    }
    
    /**
     * The base onStartCommand calls onStart, which is how a started service emits ON_START.
     */
    @Override
    public int onStartCommand(final Intent intent, final int n, final int n2) {
        return super.onStartCommand(intent, n, n2);
    }
}
