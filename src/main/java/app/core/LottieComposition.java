/*
 * Holds the parsed data of an animation: its frame range and rate, bounds, layers indexed by id
 * and by group, fonts, assets, characters, and the warnings gathered while loading.
 */
package app.core;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    /**
     * Because this is a set, a warning that is added again is stored only once.
     */
    public final HashSet<String> warnings = new HashSet<>();
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean isDirty;
    public IntMap<Record> characters;
    public Map<String, List<Layer>> layersByGroup;
    public List<Layer> layers;
    public LongMap<Layer> layersById;
    public int depth = 0;
    public Map<String, KeyValueItem> fonts;
    public Map<String, Asset> assets;

    public void addWarning(String warning) {
        Preconditions4.requireNonNull(warning);
        warnings.add(warning);
    }

    public float getFrameSpan() {
        return endFrame - startFrame;
    }

    public float getDuration() {
        // Frame span divided by frame rate, in milliseconds, cut to a whole number by the long
        // cast: frames 0 to 45 at 30 fps give 1.5 s, which is 1500. A frameRate of zero makes the
        // division infinite, and the cast turns that into Long.MAX_VALUE.
        return (long) ((getFrameSpan() / frameRate) * 1000.0F);
    }

    /**
     * layersById must be filled before this is called.
     */
    public Layer getLayer(long id) {
        return layersById.get(id, null);
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer: layers) {
            sb.append(layer.describe("\t"));
        }
        return sb.toString();
    }
}
