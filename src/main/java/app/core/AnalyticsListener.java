package app.core;

import android.os.Bundle;

import java.util.Locale;

/**
 * Forwards received analytics events to one of two receivers, chosen by the event's origin.
 */
public class AnalyticsListener implements AnalyticsHub.EventListener {

    private static final String NAME_KEY = "name";
    private static final String PARAMS_KEY = "params";
    private static final String ORIGIN_KEY = "_o";
    private static final String CLX_ORIGIN = "clx";

    /**
     * Receiver for events whose origin is "clx"
     */
    public EventReceiver primaryLogger;

    /**
     * Receiver for all other events
     */
    public EventReceiver secondaryLogger;


    /**
     * Forwards the named event with its parameters to the matching receiver
     */
    @Override
    public void onMessageReceived(int eventType, Bundle extras) {
        Logger3.instance.debug(
                String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", eventType,
                        extras));

        String name = extras.getString(NAME_KEY);
        if (name == null) {
            return;
        }

        Bundle params = extras.getBundle(PARAMS_KEY);
        if (params == null) {
            params = new Bundle();
        }
        String origin = params.getString(ORIGIN_KEY);
        EventReceiver logger = CLX_ORIGIN.equals(origin) ? primaryLogger : secondaryLogger;
        if (logger != null) {
            logger.onEvent(name, params);
        }
    }


}
