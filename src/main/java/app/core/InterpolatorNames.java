/*
 * Shared array of four interpolator names; the reference can be reassigned.
 */
package app.core;

public class InterpolatorNames {

    public static String[] NAMES = new String[]{"standard", "accelerate", "decelerate", "linear"};

}
