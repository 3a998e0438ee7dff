/*
 * Declares callbacks for logging named events, with a Bundle or a string map, and for reporting
 * position and value changes.
 */
package app.core;

import android.os.Bundle;

import java.util.Map;

public interface EventLogger {
    void logEvent(String eventName,   Bundle bundle);

    void logEventParams(String eventName, Map<String, String> eventMap);

    void onPositionChanged(float width, float height);

    void onValueChanged(float value);
}
