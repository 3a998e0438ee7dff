package app.core;

import java.util.HashMap;
import java.util.Map;

/** Colours taken from a bitmap, by the role they play (see PaletteTarget). */
public class ColorPalette {

    /** Works out a palette (off the main thread, see BlurBitmapTask). */
    public interface Generator {
        ColorPalette generate();
    }

    /** Receives a generated palette. */
    public interface Listener {
    }

    public static class ColorEntry {
        public final int rgb;
        public final int population;

        public ColorEntry(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }
    }

    public final Map<PaletteTarget, ColorEntry> entriesByTarget = new HashMap<>();
}
