/*
 * Handles message 0 that ScanTask sends to the adapter's handler: it replaces the adapter's whole
 * item list with the loaded one and redraws it.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/** Shows the apps loaded by ScanTask in the locker's list. */
public class ScanResultCallback implements Handler.Callback {
    public final AppListAdapter6 adapter;

    public ScanResultCallback(AppListAdapter6 adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // Other message codes return false, so the Handler's own handleMessage still gets them.
        if (msg.what != 0) {
            return false;
        }
        adapter.items = (List<AppEntry>) msg.obj;
        adapter.notifyDataSetChanged();
        return true;
    }
}
