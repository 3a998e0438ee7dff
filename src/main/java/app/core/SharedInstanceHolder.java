/*
 * Class holding only a static instance field, which nothing here assigns.
 */
package app.core;

public class SharedInstanceHolder {
    public static SharedInstanceHolder instance;
}
