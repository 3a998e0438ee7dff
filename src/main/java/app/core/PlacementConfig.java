package app.core;

import org.json.JSONObject;

/** One entry of the placements JSON AdManager2 is built with. */
public final class PlacementConfig {
    public final String name;
    public final JSONObject values;

    public PlacementConfig(String name, JSONObject values) {
        this.name = name;
        this.values = values;
    }

    public static PlacementConfig parse(String name, JSONObject values) {
        return new PlacementConfig(name, values);
    }
}
