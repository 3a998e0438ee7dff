package app.core;

/** Role of a palette colour. */
public final class PaletteTarget {

    /** The colour a background behind the image takes. */
    public static final PaletteTarget BACKGROUND_TARGET = new PaletteTarget();

    private PaletteTarget() {
    }
}
