package app.core;

import android.os.Bundle;

/**
 * Receives named events with their parameters.
 */
public interface EventListener {
    /**
     * Called for each event.
     *
     * @param event the event name
     * @param params the event parameters
     */
    void onEvent(String event,  Bundle params);
}
