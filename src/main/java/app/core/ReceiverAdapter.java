/*
 * BroadcastReceiver that forwards each broadcast, with its context and intent, to the
 * StateBroadcaster given at construction.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverAdapter extends BroadcastReceiver {
   public final StateBroadcaster callback;

   @Override
   public final void onReceive(Context context, Intent intent) {
      this.callback.onReceive(context, intent);
   }

   public ReceiverAdapter(StateBroadcaster callback) {
      super();
      this.callback = callback;
   }
}
