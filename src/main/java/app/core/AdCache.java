package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the ad SDK's per-placement ad cache (the mediation that would load ads through the
 * channels of the factory). No ad server is reachable here, so the cache never holds an ad: every
 * load ends in AdError2.noFill, reported through the pending LoadMessageHandler.
 */
public final class AdCache<T> {
    /** A running load; the stand-in never starts one. */
    public interface LoadJob {
        boolean isRunning();
    }

    public final Context context;
    public final AdConfig2 config;
    public final int capacity;
    public final Object channelFactory;
    public final String tag;
    public final Looper looper = null;
    public final AtomicReference<LoadMessageHandler> pendingHandler = new AtomicReference<>();
    public LoadJob loadJob;
    public String loadStatus = "IDLE";

    public AdCache(Application application, AdConfig2 config, int capacity, Object channelFactory) {
        this.context = application;
        this.config = config;
        this.capacity = capacity;
        this.channelFactory = channelFactory;
        this.tag = config.name;
    }

    public int availableCount() {
        return 0;
    }

    public T takeAd() {
        return null;
    }

    public void prepareLoad() {
        loadStatus = "AD_LOADING";
    }

    public void load(boolean fill) {
        loadStatus = "NO_FILL";
        LoadMessageHandler handler = pendingHandler.getAndSet(null);
        if (handler != null) {
            handler.deliverError(AdError2.noFill);
        }
    }

    public void fill() {
        load(true);
    }

    public void removeListener(AdListener3 listener) {
        LoadMessageHandler handler = pendingHandler.get();
        if (handler != null && handler.listener == listener) {
            pendingHandler.compareAndSet(handler, null);
        }
    }
}
