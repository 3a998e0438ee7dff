/*
 * Turns a Marker12 and a JSON object into a RequestPolicy; JSON errors propagate to the caller.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    RequestPolicy parse(Marker12 marker, JSONObject json) throws JSONException;
}
