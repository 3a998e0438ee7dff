/*
 * Builds a RateDialogController and hands it back through a Handler. The task stores the context,
 * preferences, handler and listener. When run, it creates the controller from them and sends it as
 * the message object to that handler's target.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

public class ConfigLoadTask implements Runnable {
    public final Context context;
    public final SharedPreferences preferences;
    public final Handler handler;
    public final RateDialogController.Callback listener;

    public ConfigLoadTask(Context context, SharedPreferences preferences, Handler handler, RateDialogController.Callback listener) {
        this.context = context;
        this.preferences = preferences;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        RateDialogController controller = new RateDialogController(this.context, this.preferences, this.handler, this.listener);
        // The receiving handler has to match the what value 123 to find the controller in the
        // message's obj.
        handler.obtainMessage(123, controller).sendToTarget();
    }
}
