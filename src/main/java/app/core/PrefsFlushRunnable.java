/*
 * Writes each app-wide pending flag key into SharedPreferences as true in one batched edit, then
 * drops the set and marks first run through PrefsHelper.
 */
package app.core;

import android.content.SharedPreferences;

import com.ns.phone.boost.cleaner.CleanApp;

import java.util.Set;

public class PrefsFlushRunnable implements Runnable {
    public final SearchViewModel owner;

    public PrefsFlushRunnable(SearchViewModel searchViewModel) {
        this.owner = searchViewModel;
    }

    @Override // java.lang.Runnable
    public void run() {
        Set<String> set = CleanApp.instance.pendingFlags;
        if (set != null) {
            SharedPreferences.Editor edit = PrefsHelper.getPrefs(this.owner.context).edit();
            for (String key : set) {
                edit.putBoolean(key, true);
            }
            // apply updates the in-memory preferences now and writes them to disk in the
            // background.
            edit.apply();
        }
        // Nulling the set means a second run writes no keys; a null set skips straight to this
        // point.
        CleanApp.instance.pendingFlags = null;
        PrefsHelper.setFirstRunFlag(this.owner.context);
    }
}
