/*
 * Holds the processor count, read once when the class initializes.
 */
package app.core;

public final class Cpu {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
}
