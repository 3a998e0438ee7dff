/*
 * Acts as a JSON parser that ignores the JSON it is given and returns a fixed default
 * RequestPolicy.
 */
package app.core;

import java.util.Objects;

import org.json.JSONObject;

public class DefaultConfigFactory implements JsonParser {
    @Override
    public RequestPolicy parse(Marker12 marker, JSONObject json) {
        return createDefaultConfig(marker);
    }

    public static RequestPolicy createDefaultConfig(Marker12 marker) {
        RequestPolicy.Tier tier = new RequestPolicy.Tier(8, 4);
        RequestPolicy.Flags flags = new RequestPolicy.Flags(true, false);
        // A null marker throws NullPointerException here, even though no marker value reaches the
        // policy.
        Objects.requireNonNull(marker);
        // Valid for one hour from now
        return new RequestPolicy(System.currentTimeMillis() + 3600000, tier, flags, 0, 3600, 10.0d, 1.2d, 60);
    }
}
