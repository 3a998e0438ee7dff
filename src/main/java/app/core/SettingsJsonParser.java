/*
 * Picks a parser from the JSON's settings_version and runs it with the stored source.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsJsonParser {
    public final Marker12 source;

    public SettingsJsonParser(Marker12 source2) {
        this.source = source2;
    }

    public RequestPolicy parseSettings(JSONObject json) throws JSONException {
        JsonParser transform;
        // getInt throws JSONException when the key is missing or not numeric, so no default parser
        // is chosen then.
        int settingsVersion = json.getInt("settings_version");
        // Only version 3 gets SettingsTransformV3; version 2, for example, logs a warning and
        // falls back to DefaultConfigFactory.
        if (settingsVersion != 3) {
            Logger3.logger.warn("Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.");
            transform = new DefaultConfigFactory();
        } else {
            transform = new SettingsTransformV3();
        }
        return transform.parse(this.source, json);
    }
}
