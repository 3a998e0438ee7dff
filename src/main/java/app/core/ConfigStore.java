package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The ad configs AdManager2 parses: per-placement channel lists, placement-name ids, placements. */
public final class ConfigStore {
    public final Context context;
    public final Map<String, AdConfig2> adConfigs = new HashMap<>();
    public final Map<String, String> sidMap = new HashMap<>();
    public final Map<String, PlacementConfig> placementConfigs = new HashMap<>();

    public ConfigStore(Context context) {
        this.context = context;
    }

    /** The config id a placement name maps to; a name without an entry is its own id. */
    public String getSid(String placementName) {
        String sid = sidMap.get(placementName);
        return sid != null ? sid : placementName;
    }

    /** The config of an id; an unknown id gets an empty config (no channels) under that name. */
    public AdConfig2 getConfig(String sid) {
        AdConfig2 config = adConfigs.get(sid);
        return config != null ? config : new AdConfig2(sid);
    }
}
