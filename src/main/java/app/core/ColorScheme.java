/*
 * Holds a set of low, mid and high tone values, each a three-element float array, and builds six
 * preset instances in the static block. Each preset starts from the constructor defaults, may
 * overwrite some mid tones directly or through setMidTones, and then overwrites low tones through
 * either setBrightTones or setDarkTones. The arrays are public and mutable, so a change made
 * through one preset is seen by every user of that shared instance.
 */
package app.core;

public final class ColorScheme {
    public final float[] lowTones = new float[3];
    public final float[] midTones = new float[3];
    public final float[] highTones = new float[3];

    public static final ColorScheme NEUTRAL;
    public static final ColorScheme WARM;
    public static final ColorScheme COOL;
    public static final ColorScheme SOFT;
    public static final ColorScheme DEEP;
    public static final ColorScheme CALM;

    public ColorScheme() {
        lowTones[0] = 0.0f; lowTones[1] = 0.5f; lowTones[2] = 1.0f;
        midTones[0] = 0.0f; midTones[1] = 0.5f; midTones[2] = 1.0f;
        // No preset below changes highTones, so all six keep these values.
        highTones[0] = 0.24f; highTones[1] = 0.52f; highTones[2] = 0.24f;
    }

    static {
        NEUTRAL = new ColorScheme();
        NEUTRAL.midTones[0] = 0.55f;
        NEUTRAL.midTones[1] = 0.74f;
        setBrightTones(NEUTRAL);

        WARM = new ColorScheme();
        setMidTones(WARM);
        setBrightTones(WARM);

        COOL = new ColorScheme();
        COOL.midTones[1] = 0.26f;
        COOL.midTones[2] = 0.45f;
        setBrightTones(COOL);

        SOFT = new ColorScheme();
        SOFT.midTones[0] = 0.55f;
        SOFT.midTones[1] = 0.74f;
        setDarkTones(SOFT);

        DEEP = new ColorScheme();
        setMidTones(DEEP);
        setDarkTones(DEEP);

        CALM = new ColorScheme();
        CALM.midTones[1] = 0.26f;
        CALM.midTones[2] = 0.45f;
        setDarkTones(CALM);
    }

    /**
     * Entry 0 keeps its default of 0.0, so SOFT, DEEP and CALM end with lowTones {0.0, 0.3, 0.4}.
     */
    public static void setDarkTones(ColorScheme scheme) {
        scheme.lowTones[1] = 0.3f;
        scheme.lowTones[2] = 0.4f;
    }

    /**
     * Entry 2 keeps its default of 1.0, so NEUTRAL, WARM and COOL end with lowTones {0.35, 1.0,
     * 1.0}.
     */
    public static void setBrightTones(ColorScheme scheme) {
        scheme.lowTones[0] = 0.35f;
        scheme.lowTones[1] = 1.0f;
    }

    /**
     * Replaces all three mid tones, unlike the presets that set only two entries by hand.
     */
    public static void setMidTones(ColorScheme scheme) {
        scheme.midTones[0] = 0.3f;
        scheme.midTones[1] = 0.5f;
        scheme.midTones[2] = 0.7f;
    }
}
