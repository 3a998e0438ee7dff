package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Carries the outcome of one cache load to the loader's listener on the cache's looper: message 0
 * is a loaded ad, message 1 an AdError2.
 */
public final class LoadMessageHandler extends Handler {
    public final AdListener3 listener;
    public final String tag;

    public LoadMessageHandler(Looper looper, AdListener3 listener, String tag) {
        super(looper);
        this.listener = listener;
        this.tag = tag;
    }

    public void deliverError(AdError2 error) {
        obtainMessage(1, error).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            listener.onAdLoaded();
        } else if (msg.what == 1) {
            listener.onAdFailed((AdError2) msg.obj);
        }
    }
}
