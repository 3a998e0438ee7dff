package app.core;

/** Feature switches: each group holds a bit mask of the features turned on in it. */
public class FeatureFlags {
    public static final int[] groups = new int[8];

    public static boolean isEnabled(int group, int mask) {
        return (groups[group] & mask) != 0;
    }
}
