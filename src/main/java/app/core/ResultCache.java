/*
 * Holds one shared instance in a public static field, nothing else.
 */
package app.core;

public class ResultCache {
    public static ResultCache instance;
}
