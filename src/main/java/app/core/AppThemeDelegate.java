/*
 * Defines the contract for a delegate that handles an activity's lifecycle callbacks, content
 * views, action bar, menus and action modes. Most members are abstract; the few concrete ones are
 * pass-through or no-op defaults. Delegates are tracked in a shared store of weak references
 * guarded by one lock. setDefaultNightMode2 records a new mode and asks each live delegate to
 * reapply day/night, while removeActiveDelegate takes a delegate out of that store.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppThemeDelegate {

    /**
     * Guards every walk over activeDelegates, so a removal and a night-mode pass never run over
     * the store at the same time.
     */
    public static final Object                     lock            = new Object();

    /**
     * Holds weak references, so being listed never keeps a delegate alive; collected entries yield
     * null and are skipped or pruned.
     */
    public static final ObjectStore<WeakReference<AppThemeDelegate>> activeDelegates = new ObjectStore<>(0);

    /**
     * Starts at -100, outside the accepted set -1..3, so the first valid call to
     * setDefaultNightMode2 always counts as a change.
     */
    public static int nightMode = -100;

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract boolean applyDayNight();

    /**
     * Default returns the given context unchanged; subclasses may wrap it.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract <T extends View> T findViewById(int i);

    public abstract DrawerToggleDelegate getDrawerToggle();

    /**
     * Returns the constant -100, the same value nightMode starts with, rather than reading the
     * static field.
     */
    public int getDefaultNightMode() {
        return -100;
    }

    public abstract SupportActionBar getSupportActionBar();

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate(Bundle bundle);

    public abstract void onDestroy();

    public abstract void onPostCreate();

    public abstract void onPostResume();

    public abstract void onRestoreInstanceState(Bundle bundle);

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onViewChanged(View view);

    public abstract boolean requestWindowFeature(int i);

    public abstract void setContentView(int i);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    /**
     * No-op by default.
     */
    public void setTheme(int themeId) {
    }

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract void setTitle(CharSequence charSequence);

    public abstract MenuInflater getMenuInflater();

    public abstract SupportActionMode startActionMode(SupportActionMode.Callback actionModeCallback);

    public static void removeActiveDelegate(AppThemeDelegate appThemeDelegate) {
        synchronized (lock) {
            // Removal goes through the iterator itself, so the store is changed during the walk
            // without restarting it.
            Iterator<WeakReference<AppThemeDelegate>> it = activeDelegates.iterator();
            while (it.hasNext()) {
                AppThemeDelegate current = it.next().get();
                // Drop the given delegate and any that were already collected
                if (current == appThemeDelegate || current == null) {
                    it.remove();
                }
            }
        }
    }

    public static void setDefaultNightMode2(int i) {
        // Only -1, 0, 1, 2 and 3 are accepted; anything else falls through to the log line and
        // leaves nightMode as it was.
        if (i == -1 || i == 0 || i == 1 || i == 2 || i == 3) {
            // Repeating the current mode does nothing: calling with 2 twice notifies delegates
            // only on the first call.
            if (nightMode != i) {
                nightMode = i;
                synchronized (lock) {
                    Iterator<WeakReference<AppThemeDelegate>> it = activeDelegates.iterator();
                    while (it.hasNext()) {
                        AppThemeDelegate appThemeDelegate = it.next().get();
                        if (appThemeDelegate != null) {
                            appThemeDelegate.applyDayNight();
                        }
                    }
                }
                return;
            }
            return;
        }
        Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
    }
}
