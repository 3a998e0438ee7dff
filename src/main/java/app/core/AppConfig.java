/*
 * Holds one mutable static int, channel, which is zero until assigned.
 */
package app.core;

public class AppConfig {
    public static int channel;
}
